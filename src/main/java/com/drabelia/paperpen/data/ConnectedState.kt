/*
 * State posted by PaperPenHelper once the pen agent reports a connection.
 */
package com.drabelia.paperpen.data

import com.drabelia.paperpen.model.PenCloudDevice

class ConnectedState(cloud: PenCloudDevice) : DeviceState(cloud)

/*
 * State posted by PaperPenHelper when the pen agent reports a disconnect.
 */
package com.drabelia.paperpen.data

import com.drabelia.paperpen.model.PenCloudDevice

class DisconnectedState(cloud: PenCloudDevice) : DeviceState(cloud)

/*
 * First state PaperPenHelper.connect posts, before any scanning or connecting.
 */
package com.drabelia.paperpen.data

import com.drabelia.paperpen.model.PenCloudDevice

class ConnectingState(cloud: PenCloudDevice) : DeviceState(cloud)

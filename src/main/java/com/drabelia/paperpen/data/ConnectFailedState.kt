/*
 * Marks a device whose connection attempt failed; PaperPenHelper posts it.
 */
package com.drabelia.paperpen.data

import com.drabelia.paperpen.model.PenCloudDevice

class ConnectFailedState(cloud: PenCloudDevice) : DeviceState(cloud)

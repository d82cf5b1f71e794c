/*
 * Posted by connect when the device is offline and the scan fails.
 */
package com.drabelia.paperpen.data

import com.drabelia.paperpen.model.PenCloudDevice

class NotFoundState(cloud: PenCloudDevice) : DeviceState(cloud)

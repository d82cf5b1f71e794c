/*
 * Posted by connect once the device is online or found by scanning.
 */
package com.drabelia.paperpen.data

import com.drabelia.paperpen.model.PenCloudDevice

class FoundState(cloud: PenCloudDevice) : DeviceState(cloud)

/*
 * Sealed base of connection states; each instance wraps the PenCloudDevice it describes.
 */
package com.drabelia.paperpen.data

import com.drabelia.paperpen.model.PenCloudDevice

sealed class DeviceState(private val device: PenCloudDevice)

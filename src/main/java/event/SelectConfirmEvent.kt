package event

import com.brasavia.imageselector.entry.Image

/**
 * 选图确认
 */
class SelectConfirmEvent(val images: ArrayList<Image>)

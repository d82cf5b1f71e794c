/*
 * A menu entry, a display name plus a drawable resource for its icon.
 */
package com.brasavia.pptAssistant.homework.create.select.school.bean

import androidx.annotation.DrawableRes

class SchoolPaperCreateMainBean(var itemName: String, @DrawableRes var iconResId: Int)

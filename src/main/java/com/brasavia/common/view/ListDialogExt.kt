package com.brasavia.common.view

import android.app.AlertDialog
import android.content.Context

/** A plain list dialog; the tapped position and label go to onSelect. */
fun Context.showListDialog(items: List<String>, onSelect: (Int, String) -> Unit) {
    AlertDialog.Builder(this)
        .setItems(items.toTypedArray()) { _, which -> onSelect(which, items[which]) }
        .show()
}

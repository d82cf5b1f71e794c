/*
 * Adds extension functions that set SuperTextView corner rounding and control text selection and
 * its floating action menu on EditText, TextView and SuperTextView. The three configureSelection
 * variants share one body. Each turns selectability on or off, then installs an
 * ActionMode.Callback. That callback aborts the menu when selection is disabled, can strip every
 * item except copy, cut, paste and select-all, and decides which taps are consumed before the
 * framework acts on them. Calling configureSelection again replaces the earlier callback.
 */
package com.drabelia.mkbase.ext

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import com.coorchice.library.SuperTextView

/**
 * TextView 相关扩展函数
 */

/**
 * 设置 SuperTextView 的样式
 */
fun SuperTextView.applyStyle(
    corner: Float = 0f,
    bottomLeft: Boolean = false,
    topLeft: Boolean = false,
    bottomRight: Boolean = false,
    topRight: Boolean = false
) {
    // The radius is set first, then each corner flag. All flags default to false, so callers pass
    // true for the corners they want enabled.
    setCorner(corner)
    setLeftBottomCornerEnable(bottomLeft)
    setLeftTopCornerEnable(topLeft)
    setRightBottomCornerEnable(bottomRight)
    setRightTopCornerEnable(topRight)
}

/**
 * 配置文本选择行为
 */
fun EditText.configureSelection(
    filterMenu: Boolean = false,
    disableSelection: Boolean = false
) {
    // Selectability is the inverse of disableSelection, so the callback below only matters once a
    // selection can start.
    setTextIsSelectable(!disableSelection)
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Item ids are collected before any removal because removing while indexing would
            // shift positions and skip items. For example, a menu of copy, share, paste ends as
            // copy, paste.
            if (filterMenu && menu != null) {
                val items = (0 until menu.size()).map { menu.getItem(it) }
                    .filter {
                        it.itemId != android.R.id.copy &&
                        it.itemId != android.R.id.cut &&
                        it.itemId != android.R.id.paste &&
                        it.itemId != android.R.id.selectAll
                    }
                    .map { it.itemId }
                items.forEach { menu.removeItem(it) }
            }
            // Returning false here cancels the action mode, so no menu appears at all when
            // disableSelection is true.
            return !disableSelection
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = !disableSelection

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            // Returning true marks the tap as handled and suppresses the default action. With
            // disableSelection false, copy, cut, paste and select-all return false and run
            // normally, while other items are consumed only when filterMenu is set. A null item
            // falls to the else branch.
            return when (item?.itemId) {
                android.R.id.copy -> disableSelection
                android.R.id.cut -> disableSelection
                android.R.id.paste -> disableSelection
                android.R.id.selectAll -> disableSelection
                else -> filterMenu || disableSelection
            }
        }

        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
}

/**
 * Same behavior as the EditText overload, applied to any TextView receiver.
 */
fun TextView.configureSelection(
    filterMenu: Boolean = false,
    disableSelection: Boolean = false
) {
    setTextIsSelectable(!disableSelection)
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            if (filterMenu && menu != null) {
                val items = (0 until menu.size()).map { menu.getItem(it) }
                    .filter {
                        it.itemId != android.R.id.copy &&
                        it.itemId != android.R.id.cut &&
                        it.itemId != android.R.id.paste &&
                        it.itemId != android.R.id.selectAll
                    }
                    .map { it.itemId }
                items.forEach { menu.removeItem(it) }
            }
            return !disableSelection
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = !disableSelection

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return when (item?.itemId) {
                android.R.id.copy -> disableSelection
                android.R.id.cut -> disableSelection
                android.R.id.paste -> disableSelection
                android.R.id.selectAll -> disableSelection
                else -> filterMenu || disableSelection
            }
        }

        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
}

/**
 * Unlike the other two overloads, both flags are required here.
 */
fun SuperTextView.configureSelection(
    filterMenu: Boolean,
    disableSelection: Boolean
) {
    setTextIsSelectable(!disableSelection)
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            if (filterMenu && menu != null) {
                val items = (0 until menu.size()).map { menu.getItem(it) }
                    .filter {
                        it.itemId != android.R.id.copy &&
                        it.itemId != android.R.id.cut &&
                        it.itemId != android.R.id.paste &&
                        it.itemId != android.R.id.selectAll
                    }
                    .map { it.itemId }
                items.forEach { menu.removeItem(it) }
            }
            return !disableSelection
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = !disableSelection

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return when (item?.itemId) {
                android.R.id.copy -> disableSelection
                android.R.id.cut -> disableSelection
                android.R.id.paste -> disableSelection
                android.R.id.selectAll -> disableSelection
                else -> filterMenu || disableSelection
            }
        }

        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
}

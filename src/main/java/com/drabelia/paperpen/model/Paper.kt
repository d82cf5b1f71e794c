/*
 * Describes one answer page: its identifiers, upload URLs, an outer box, a list of micro-boxes in
 * page coordinates, and the pen dots written on it. Each rect property is built lazily from the
 * first and last point of one box, each coordinate passed through CoordinateRounder, and then
 * cached in its backing field. While the source box has fewer than two points, the rect stays null
 * and the build is tried again on every read. Once built, a rect is not refreshed when box or
 * microBoxes change later; assigning null to it forces a rebuild on the next read.
 */
package com.drabelia.paperpen.model

import android.graphics.PointF
import android.graphics.RectF
import androidx.annotation.Keep
import app.popup.model.NestedPopBean
import app.popup.model.PopBeanProvider
import util.CoordinateRounder
import com.tqltech.tqlpencomm.bean.Dot

@Keep
class Paper : PopBeanProvider {

    /**
     * PenDataModel.getOrPut uses this value as the key in its papers map, so two papers with the
     * same codeKey collapse into one entry.
     */
    var codeKey = ""

    var bookId = 0
    var relationId = ""
    var relationType = 0
    var userId = ""
    var hwDuration = 0
    var url = ""
    var strokeUrl = ""
    var imageUrl = ""

    /**
     * Only the first and last points are read, by submitRect, as opposite corners; any points in
     * between are ignored.
     */
    var box: List<PointF> = listOf()

    /**
     * This is a read-only reference to a mutable list: PenDataModel.addDot appends to it in place,
     * so every holder of this Paper sees the same stroke sequence.
     */
    val dotPath = mutableListOf<Dot>()

    var pageIndex: Int = 0
    var pageNumber: Int = 0

    var startPage: Int = 0
    var endPage: Int = 0
    var width = 0.0
    var height = 0.0

    @Keep
    class PaperMicroBoxes {
        var indexType: Int = 0
        var sort: Int = 0
        var box: List<PointF> = listOf()
        var url: String = ""
    }

    /**
     * The rect getters read this list by position: 0 start, 1 pause, 2 save, 3 black, 4 red, 5
     * revoke, 6 last page, 7 next page, so the order of entries decides what each button region
     * is.
     */
    var microBoxes: List<PaperMicroBoxes> = listOf()

    override fun createPopBean(): NestedPopBean {
        // The label is the page index followed by a page suffix, and the value is the bare index;
        // for example, pageIndex 3 gives the value "3".
        return NestedPopBean("${pageIndex}页", pageIndex.toString())
    }

    /**
     * The first point becomes left/top and the last becomes right/bottom; RectF does not reorder
     * its arguments, so a last point above or left of the first gives a rect with negative width
     * or height.
     */
    var submitRect: RectF? = null
        get() {
            if (field == null && box.size >= 2) {
                field = RectF(
                    CoordinateRounder.round(box.first().x),
                    CoordinateRounder.round(box.first().y),
                    CoordinateRounder.round(box.last().x),
                    CoordinateRounder.round(box.last().y)
                )
            }
            return field
        }

    var recordStartRect: RectF? = null
        get() {
            // An empty microBoxes list leaves this rect null without touching any index.
            if (field == null && microBoxes.isNotEmpty()) {
                val box = microBoxes[0].box
                if (box.size >= 2) {
                    field = RectF(
                        CoordinateRounder.round(box.first().x),
                        CoordinateRounder.round(box.first().y),
                        CoordinateRounder.round(box.last().x),
                        CoordinateRounder.round(box.last().y)
                    )
                }
            }
            return field
        }

    var recordPauseRect: RectF? = null
        get() {
            // The size check guarantees index 1 exists; with only one micro-box, the pause rect
            // stays null while the start rect can still be built.
            if (field == null && microBoxes.size > 1) {
                val box = microBoxes[1].box
                if (box.size >= 2) {
                    field = RectF(
                        CoordinateRounder.round(box.first().x),
                        CoordinateRounder.round(box.first().y),
                        CoordinateRounder.round(box.last().x),
                        CoordinateRounder.round(box.last().y)
                    )
                }
            }
            return field
        }

    var recordSaveRect: RectF? = null
        get() {
            // A list of exactly three micro-boxes is the smallest one that yields a save rect.
            if (field == null && microBoxes.size > 2) {
                val box = microBoxes[2].box
                if (box.size >= 2) {
                    field = RectF(
                        CoordinateRounder.round(box.first().x),
                        CoordinateRounder.round(box.first().y),
                        CoordinateRounder.round(box.last().x),
                        CoordinateRounder.round(box.last().y)
                    )
                }
            }
            return field
        }

    var recordBlackRect: RectF? = null
        get() {
            // Each of these getters follows the same rule: it needs more entries than its own
            // index, plus at least two points in that box.
            if (field == null && microBoxes.size > 3) {
                val box = microBoxes[3].box
                if (box.size >= 2) {
                    field = RectF(
                        CoordinateRounder.round(box.first().x),
                        CoordinateRounder.round(box.first().y),
                        CoordinateRounder.round(box.last().x),
                        CoordinateRounder.round(box.last().y)
                    )
                }
            }
            return field
        }

    var recordRedRect: RectF? = null
        get() {
            if (field == null && microBoxes.size > 4) {
                val box = microBoxes[4].box
                if (box.size >= 2) {
                    field = RectF(
                        CoordinateRounder.round(box.first().x),
                        CoordinateRounder.round(box.first().y),
                        CoordinateRounder.round(box.last().x),
                        CoordinateRounder.round(box.last().y)
                    )
                }
            }
            return field
        }

    var recordRevokeRect: RectF? = null
        get() {
            // With six micro-boxes, revoke is the last rect that can be built; the page-turn rects
            // stay null.
            if (field == null && microBoxes.size > 5) {
                val box = microBoxes[5].box
                if (box.size >= 2) {
                    field = RectF(
                        CoordinateRounder.round(box.first().x),
                        CoordinateRounder.round(box.first().y),
                        CoordinateRounder.round(box.last().x),
                        CoordinateRounder.round(box.last().y)
                    )
                }
            }
            return field
        }

    var recordLastPageRect: RectF? = null
        get() {
            if (field == null && microBoxes.size > 6) {
                val box = microBoxes[6].box
                if (box.size >= 2) {
                    field = RectF(
                        CoordinateRounder.round(box.first().x),
                        CoordinateRounder.round(box.first().y),
                        CoordinateRounder.round(box.last().x),
                        CoordinateRounder.round(box.last().y)
                    )
                }
            }
            return field
        }

    var recordNextPageRect: RectF? = null
        get() {
            // Only a list of eight or more entries reaches index 7; any entries after the eighth
            // are never read by these getters.
            if (field == null && microBoxes.size > 7) {
                val box = microBoxes[7].box
                if (box.size >= 2) {
                    field = RectF(
                        CoordinateRounder.round(box.first().x),
                        CoordinateRounder.round(box.first().y),
                        CoordinateRounder.round(box.last().x),
                        CoordinateRounder.round(box.last().y)
                    )
                }
            }
            return field
        }
}

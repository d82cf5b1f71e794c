/*
 * Reads resources without a caller-supplied Context: ResourceExt fetches the running Application
 * by reflection on each call and resolves ids against it, and every top-level function here
 * delegates to one of its methods under another name. Colour text that cannot be parsed becomes
 * black, or a fallback the caller chooses. Integer-returning dimension helpers round to whole
 * pixels, while the Float ones keep the exact value. getAttrColor and themeColor use the theme of
 * the Context passed to them instead.
 */
package com.drabelia.mkbase.ext

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * Resources read through the application context: colours, dimensions, strings and drawables by
 * id, colours parsed from "#RRGGBB" text, dp and sp converted to pixels.
 */
object ResourceExt {

    /**
     * Calls the static currentApplication on ActivityThread by reflection on every call; a null
     * result fails the cast to Application.
     */
    @SuppressLint("PrivateApi")
    @JvmStatic
    fun app(): Application =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application

    @JvmStatic
    fun getColor(id: Int): Int = ContextCompat.getColor(app(), id)

    /**
     * Trims before parsing, so " #FF0000 " gives red; null, or text Color.parseColor rejects such
     * as "#F00" (only 6 or 8 hex digits follow the #), gives BLACK.
     */
    @JvmStatic
    fun parseColor(color: String?): Int = try {
        Color.parseColor(color?.trim())
    } catch (e: Exception) {
        Color.BLACK
    }

    /**
     * Float pixels scaled by density, or by font scale for sp, with no rounding.
     */
    @JvmStatic
    fun getDimension(id: Int): Float = app().resources.getDimension(id)

    /**
     * Rounds the scaled value to whole pixels and never rounds a non-zero size down to 0.
     */
    @JvmStatic
    fun getDimensionPixelSize(id: Int): Int = app().resources.getDimensionPixelSize(id)

    @JvmStatic
    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(app(), id)

    @JvmStatic
    fun getString(id: Int): String = app().getString(id)

    @JvmStatic
    fun formatString(id: Int, vararg args: Any?): String = app().getString(id, *args)

    @JvmStatic
    fun getBoolean(id: Int): Boolean = app().resources.getBoolean(id)

    /**
     * Scales by display density, then truncates: 1.5dp at density 2.625 gives 3.9375, returned as
     * 3.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, app().resources.displayMetrics).toInt()

    /** A dimension given by id, in whole pixels (the id callers pass is a dp or sp dimension). */
    @JvmStatic
    fun dpToPx(id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun getAttrColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        // resolveRefs is true, so an attribute that points at another attribute or at a resource
        // is followed to its final value.
        context.theme.resolveAttribute(attr, value, true)
        // A non-zero resourceId means the attribute named a colour resource, read through
        // ContextCompat so a colour state list gives its default colour; otherwise data holds the
        // literal colour, which stays 0 when the theme lacks the attribute.
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    /**
     * Aliases of the methods above; each returns exactly what the method it calls returns.
     */
    @JvmStatic fun getDimen(id: Int): Int = getDimensionPixelSize(id)
    @JvmStatic fun getDimenPx(id: Int): Int = getDimensionPixelSize(id)
    @JvmStatic fun dimenPx(id: Int): Int = getDimensionPixelSize(id)
    @JvmStatic fun dimenPixelSize(id: Int): Int = getDimensionPixelSize(id)
    @JvmStatic fun color(id: Int): Int = getColor(id)
    @JvmStatic fun color(color: String?): Int = parseColor(color)
    @JvmStatic fun getColor(color: String?): Int = parseColor(color)
    @JvmStatic fun getColorInt(id: Int): Int = getColor(id)
    @JvmStatic fun colorOf(id: Int): Int = getColor(id)
}

// Colours by id, or parsed from "#RRGGBB"
fun getColor(id: Int): Int = ResourceExt.getColor(id)
/**
 * The JVM name stops this Int-receiver form from clashing with getColor(id: Int) above, which
 * compiles to the same static signature; the same holds for the other extension functions renamed
 * below.
 */
@JvmName("colorOfId") fun Int.getColor(): Int = ResourceExt.getColor(this)
fun colorOf(id: Int): Int = ResourceExt.getColor(id)
fun colorOf(color: String?): Int = ResourceExt.parseColor(color)
fun resColor(id: Int): Int = ResourceExt.getColor(id)
@JvmName("resColorOf") fun Int.resColor(): Int = ResourceExt.getColor(this)
fun getResColor(id: Int): Int = ResourceExt.getColor(id)
fun color(id: Int): Int = ResourceExt.getColor(id)
val String.color: Int @JvmName("colorOfText") get() = ResourceExt.parseColor(this)
fun colorInt(id: Int): Int = ResourceExt.getColor(id)
@JvmName("colorIntOf") fun Int.colorInt(): Int = ResourceExt.getColor(this)
/**
 * The getter would compile to getColorInt(String), the signature of getColorInt(color: String?)
 * below, so it takes its own JVM name.
 */
val String.colorInt: Int @JvmName("colorIntOfText") get() = ResourceExt.parseColor(this)
fun getColorInt(id: Int): Int = ResourceExt.getColor(id)
fun getColorInt(color: String?): Int = ResourceExt.parseColor(color)
fun getColorRes(id: Int): Int = ResourceExt.getColor(id)
fun getColorValue(id: Int): Int = ResourceExt.getColor(id)
fun colorFromRes(id: Int): Int = ResourceExt.getColor(id)
fun resolveColor(id: Int): Int = ResourceExt.getColor(id)
fun Int.toColorInt(): Int = ResourceExt.getColor(this)
fun parseColor(color: String?): Int = ResourceExt.parseColor(color)
@JvmName("parseColorOf") fun String?.parseColor(): Int = ResourceExt.parseColor(this)
/** The colour, or fallback when the text is no colour. */
fun String?.parseColor(fallback: Int): Int = try { Color.parseColor(this?.trim()) } catch (e: Exception) { fallback }
fun String?.toColor(): Int = ResourceExt.parseColor(this)
fun parseHexColor(color: String?): Int = ResourceExt.parseColor(color)
@JvmName("parseHexColorOf") fun String?.parseHexColor(): Int = ResourceExt.parseColor(this)
fun parseColorString(color: String?): Int = ResourceExt.parseColor(color)
fun colorFromHex(color: String?): Int = ResourceExt.parseColor(color)
fun hexColor(color: String?): Int = ResourceExt.parseColor(color)
/**
 * Reads colorPrimary from the given context's theme, so the result follows that theme, and it is 0
 * when the theme does not define it.
 */
fun themeColor(context: Context): Int = ResourceExt.getAttrColor(context, androidx.appcompat.R.attr.colorPrimary)

// Dimensions: whole pixels, except the getDimension family, which keeps the exact value
fun dimenPx(id: Int): Int = ResourceExt.getDimensionPixelSize(id)
@JvmName("dimenPxOf") fun Int.dimenPx(): Int = ResourceExt.getDimensionPixelSize(this)
fun getDimenPx(id: Int): Int = ResourceExt.getDimensionPixelSize(id)
fun getDimensionPixelSize(id: Int): Int = ResourceExt.getDimensionPixelSize(id)
fun dimensionPixelSize(id: Int): Int = ResourceExt.getDimensionPixelSize(id)
fun getDimensionPixel(id: Int): Int = ResourceExt.getDimensionPixelSize(id)
fun getDimensionPx(id: Int): Int = ResourceExt.getDimensionPixelSize(id)
fun dimenPixelSize(id: Int): Int = ResourceExt.getDimensionPixelSize(id)
fun dimenSize(id: Int): Int = ResourceExt.getDimensionPixelSize(id)
/**
 * The receiver is a dimension resource id, not a dp amount: R.dimen.x.toPx() gives pixels, while
 * 16.toPx() looks up resource 16; Float.dp below converts an amount.
 */
fun Int.toPx(): Int = ResourceExt.getDimensionPixelSize(this)
fun getDimen(id: Int): Int = ResourceExt.getDimensionPixelSize(id)
@JvmName("getDimenOf") fun Int.getDimen(): Int = ResourceExt.getDimensionPixelSize(this)
fun getDimension(id: Int): Float = ResourceExt.getDimension(id)
fun resDimen(id: Int): Int = ResourceExt.getDimensionPixelSize(id)
@JvmName("resDimenOf") fun Int.resDimen(): Int = ResourceExt.getDimensionPixelSize(this)
fun getResDimen(id: Int): Int = ResourceExt.getDimensionPixelSize(id)
fun dimen(id: Int): Int = ResourceExt.getDimensionPixelSize(id)
@JvmName("dimenOfId") fun Int.dimen(): Int = ResourceExt.getDimensionPixelSize(this)
fun dimenOf(id: Int): Float = ResourceExt.getDimension(id)
fun dimenToPx(id: Int): Int = ResourceExt.getDimensionPixelSize(id)
fun getDimens(id: Int): Float = ResourceExt.getDimension(id)
fun getDimenRes(id: Int): Float = ResourceExt.getDimension(id)
fun dimenFromRes(id: Int): Float = ResourceExt.getDimension(id)
/**
 * Returns the resource's own pixel value; it scales with font size only if the resource was
 * defined in sp, since getDimension applies the unit the resource was defined in.
 */
fun spToPx(id: Int): Float = ResourceExt.getDimension(id)
fun dimenSp(id: Int): Float = ResourceExt.getDimension(id)
fun Int.toDimen(): Float = ResourceExt.getDimension(this)
fun dpToPx(dp: Float): Int = ResourceExt.dpToPx(dp)
@JvmName("dpToPxOf") fun Float.dpToPx(): Int = ResourceExt.dpToPx(this)
fun dp2px(dp: Float): Int = ResourceExt.dpToPx(dp)
val Float.dp: Int get() = ResourceExt.dpToPx(this)

// Strings, drawables, booleans
fun getString(id: Int): String = ResourceExt.getString(id)
@JvmName("getStringFor") fun Int.getString(): String = ResourceExt.getString(this)
fun resString(id: Int): String = ResourceExt.getString(id)
@JvmName("resStringOf") fun Int.resString(): String = ResourceExt.getString(this)
fun getResString(id: Int): String = ResourceExt.getString(id)
@JvmName("getResStringOf") fun Int.getResString(): String = ResourceExt.getString(this)
fun getStringRes(id: Int): String = ResourceExt.getString(id)
@JvmName("getStringResOf") fun Int.getStringRes(): String = ResourceExt.getString(this)
fun Int.stringOf(): String = ResourceExt.getString(this)
val Int.stringOf: String get() = ResourceExt.getString(this)
fun string(id: Int): String = ResourceExt.getString(id)
fun getStr(id: Int): String = ResourceExt.getString(id)
fun getDrawable(id: Int): Drawable? = ResourceExt.getDrawable(id)
fun getResDrawable(id: Int): Drawable? = ResourceExt.getDrawable(id)
fun loadDrawable(id: Int): Drawable? = ResourceExt.getDrawable(id)
fun getDrawableRes(id: Int): Drawable? = ResourceExt.getDrawable(id)
fun drawableOf(id: Int): Drawable? = ResourceExt.getDrawable(id)
fun Int.drawable(): Drawable? = ResourceExt.getDrawable(this)
fun Int.resDrawable(): Drawable? = ResourceExt.getDrawable(this)
fun getResBoolean(id: Int): Boolean = ResourceExt.getBoolean(id)

/** The id of the resource named name of type type (e.g. "mipmap"), or fallback when there is none. */
fun getResId(name: String?, type: String, fallback: Int): Int {
    // Null or empty names return fallback without any lookup.
    if (name.isNullOrEmpty()) return fallback
    val app = ResourceExt.app()
    // Looks the name up in the app's own package; getIdentifier returns 0 when nothing matches, so
    // getResId("ic_missing", "drawable", R.drawable.x) gives R.drawable.x.
    val id = app.resources.getIdentifier(name, type, app.packageName)
    return if (id != 0) id else fallback
}

fun String?.toResId(type: String, fallback: Int): Int = getResId(this, type, fallback)

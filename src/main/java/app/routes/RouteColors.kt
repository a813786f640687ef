@file:JvmName("RouteColors")

package app.routes

import app.theme.ColorPalette

/** Palette colours for the Java routes, as the Long that a Color is stored in. */
fun backgroundPrimary(palette: ColorPalette): Long = palette.backgroundPrimary.value.toLong()

fun backgroundSecondary(palette: ColorPalette): Long = palette.backgroundSecondary.value.toLong()

/*
 * Mutable holder for a download's network flag, progress, speed, low-space and error values, all
 * zero or false by default.
 */
package com.galnevex.core.viewmodels.downloads

data class DownloadProperties(var networkDown: Boolean = false,
                              var progress:    Int     = 0,
                              var speed:       Int     = 0,
                              var lowSpace:    Int     = 0,
                              var errorCode:   Int     = 0)

/*
 * Declares fourteen Koin modules whose definition blocks are all empty, so loading any of them
 * registers no bindings in the container.
 */
package com.galnevex.network.guigo

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each module is built once with the file's top-level properties, and empty modules cannot clash
 * when loaded together.
 */
val guigoModule: Module = module { }

val guigoAltModule: Module = module { }

val univisionModule: Module = module { }

val guigoMenuElementsWithoutVOD: Module = module { }

val guigoFlavourModule: Module = module { }

val guigoChannelsOnlySubscribed: Module = module { }

val guigoISPsModule: Module = module { }

val avatelModule: Module = module { }

val tvModule: Module = module { }

val gtdModule: Module = module { }

val gtdMobileModule: Module = module { }

val univisionMobileModule: Module = module { }

val andorraTelModule: Module = module { }

val demoModule: Module = module { }

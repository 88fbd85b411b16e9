/*
 * Groups two constant string labels for household types in one object.
 */
package com.galnevex.common.domain.login

object HouseHoldTypes {
    const val ENTERPRISE = "Empresas"
    const val MASIVO = "Masivo"
}

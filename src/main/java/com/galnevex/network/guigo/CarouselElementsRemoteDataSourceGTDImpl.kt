package com.galnevex.network.guigo

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.section.SectionItem
import com.galnevex.network.guigo.calls.MenuApi
import com.galnevex.network.guigo.dataSourceImpl.CarouselElementsRemoteDataSourceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Implementación remota del datasource que obtiene los elementos del carrusel desde el backend GTD.
 *
 * Esta clase encapsula la lógica de acceso a la API para obtener los datos del carrusel
 * desde una fuente externa.
 *
 * @param menuApi Cliente de la API para acceder al menú CMS.
 * @param clientConfigurationProvider Proveedor de configuración global del cliente.
 * @param preferenceService Servicio de preferencias usado al mapear los ítems.
 */
class CarouselElementsRemoteDataSourceGTDImpl(
    private val menuApi: MenuApi,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val preferenceService: PreferenceService
) : CarouselElementsRemoteDataSourceImpl(menuApi, clientConfigurationProvider) {

    /**
     * Obtiene los elementos del carrusel desde el backend.
     *
     * Llama al menú principal y extrae los ítems del carrusel de la sección HOME.
     * Si la respuesta no es exitosa lanza una excepción; si no existe la sección HOME
     * o el carrusel, lanza [NoSuchElementException]. Si el cuerpo de la respuesta es nulo,
     * no emite nada.
     *
     * @return Flow que emite la lista de [SectionItem] del carrusel, vacía si el carrusel no tiene ítems.
     */
    override suspend fun getCarouselElements(): Flow<List<SectionItem>> = flow {
        // execute() blocks the calling thread, and flowOn(Dispatchers.IO) keeps that off the
        // collector's thread. Each collection of the flow repeats the request.
        val response = menuApi.getCMSMenu(clientConfigurationProvider.cmsUrlMenu).execute()
        if (response.isSuccessful) {
            // The safe call only covers a null body. first still throws on a non-null list without
            // HOME, including an empty list.
            val bodySection = response.body()?.first { section ->
                section.name == MenuSectionTypes.HOME.value
            }

            if (bodySection != null) {
                // Items are matched by type, whereas sections are matched by name. Only the first
                // carousel item in HOME is used.
                val bodyItem = bodySection.items.first { section ->
                    section.type == MenuSectionTypes.CAROUSEL.value
                }
                // A null item list still yields one emission of an empty list.
                val body = bodyItem.items?.map { it.toDomainMobile(preferenceService) } ?: emptyList()
                emit(body)
            }
        }else
            throw Exception("NetworkCall error")
    }.flowOn(Dispatchers.IO)
}

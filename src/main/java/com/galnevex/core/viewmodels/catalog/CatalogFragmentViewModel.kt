/*
 * Loads catalog content for a selected media element and exposes it through LiveData as a list of
 * categories, plus a separate flat folder listing. getAssetsOfPackage picks a use case from the
 * element's subscription type, and getAssetsOfFolder and getFoldersOfFolder call the
 * folder-content use case. Each success callback turns results into Category objects, appends them
 * to the shared listOfCategories, then posts that whole list and SUCCESS, while failures post
 * ERROR. Every request runs in its own viewModelScope coroutine, so categories land in completion
 * order, and the list keeps growing across calls until resetCategories clears it.
 */
package com.galnevex.core.viewmodels.catalog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.SubscriptionType
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.core.usecases.GetChannelsOfPackageUseCase
import com.galnevex.core.usecases.GetChannelsPackageParams
import com.galnevex.core.usecases.GetFolderContentUseCase
import com.galnevex.core.usecases.GetListForCatalogExternalIdUseCase
import com.galnevex.core.usecases.GetServicePlanItemsUseCase
import com.galnevex.core.viewmodels.ViewModalBase
import com.galnevex.core.viewmodels.ViewState
import kotlinx.coroutines.launch

/**
 * The four use cases are injected and only ever called with onSuccess/onError callbacks, and the
 * state posted through the inherited mutableState tracks the callback that runs last.
 */
class CatalogFragmentViewModel(
    internal val getChannelsOfPackageUseCase: GetChannelsOfPackageUseCase,
    private val getFolderContentUseCase: GetFolderContentUseCase,
    private val getServicePlanItemsUseCase: GetServicePlanItemsUseCase,
    private val getListForCatalogExternalIdUseCase: GetListForCatalogExternalIdUseCase
) : ViewModalBase() {

  /**
   * Written only by getFoldersOfFolder, so it is independent of the category list and its reset.
   */
  private val mutableFolder = MutableLiveData<List<AbstractMediaElement>>()
  val folder get() = mutableFolder as LiveData<List<AbstractMediaElement>>

  /**
   * Shared by every loader: nothing removes entries except resetCategories, so loading a second
   * element without a reset posts the first element's categories followed by the new ones.
   */
  internal val listOfCategories = mutableListOf<Category>()
  /**
   * Every post hands observers this same growing list instance rather than a snapshot.
   */
  internal val mutablePackageCategories = MutableLiveData<List<Category>>()
  val packageCategories get() = mutablePackageCategories as LiveData<List<Category>>

  fun getAssetsOfPackage(
      packageElement: AbstractMediaElement?,
      paginationRange: PaginationRange?=null
  ) {
    // A null element yields a null type and falls to the else branch, which then requests an empty
    // external id.
    when (packageElement?.suscriptionType) {
      SubscriptionType.PACKAGE -> {
        // Obtiene los canales/contenidos de un paquete específico.
        viewModelScope.launch {
          // The package's own id is preferred, and externalAssetId is used only when id is null.
          val getChannelsParams = GetChannelsPackageParams(
              packageElement.id ?: packageElement.externalAssetId, fallBackOnOlderVersion = false
          )
          getChannelsOfPackageUseCase.invoke(
              getChannelsParams,
              onSuccess = { channelsPackage: List<AbstractMediaElement> ->
                listOfCategories.add(
                    Category.getCategoryFromPackageElements(
                        packageElement = packageElement, assets = channelsPackage
                    )
                )
                mutablePackageCategories.postValue(listOfCategories)
                mutableState.postValue(ViewState.SUCCESS)
              },
              onError = {
                mutableState.postValue(ViewState.ERROR)
              }
          )
        }
      }
      // A plan's childElements is a list of groups; groups holding any SERVICE item feed one paged
      // service request, and groups holding any PACKAGE item feed one channel request per item.
      SubscriptionType.PLAN -> {
        // Un plan agrupa elementos de tipo servicio y de tipo paquete
        packageElement?.let { plan ->
          plan
              .takeIf { it.childElements.flatten().isNotEmpty() }
              ?.let {
                // Takes every item of a SERVICE-holding group, whatever its own type, and flattens
                // their externalMultipleIds; for groups [[S(ids a,b), P(ids c)], [P2]] the result
                // is [a, b, c].
                val servicesIds = plan.childElements.filter { childItems ->
                  childItems.any { it.suscriptionType == SubscriptionType.SERVICE }
                }.map { childItems ->
                  childItems.map { it.externalMultipleIds }
                }.flatten().flatten()

                // Each item in a group holding a PACKAGE gets its own request. Categories are
                // appended in completion order, not plan order, and each callback posts the
                // whole category list.
                plan.childElements
                    .filter { childItems ->
                      childItems.any { it.suscriptionType == SubscriptionType.PACKAGE }
                    }
                    .flatten()
                    .forEach {
                      // An item with a null id is requested with an empty string, and each
                      // resulting category is built from the plan, not from the item.
                      viewModelScope.launch {
                        // En esta opción se obtienen los canales de los paquetes que estén dentro de un Plan.
                        val getChannelsParams = GetChannelsPackageParams(
                            it.id ?: "", fallBackOnOlderVersion = false
                        )
                        getChannelsOfPackageUseCase.invoke(
                            getChannelsParams,
                            onSuccess = { childrenList ->
                              listOfCategories.add(
                                  Category.getCategoryFromPackageElements(
                                      packageElement = plan, assets = childrenList
                                  )
                              )
                              mutablePackageCategories.postValue(listOfCategories)
                              mutableState.postValue(ViewState.SUCCESS)
                            },
                            onError = {
                              mutableState.postValue(ViewState.ERROR)
                            }
                        )
                      }
                    }

                // Runs even when servicesIds is empty, in parallel with the package requests
                // launched above.
                viewModelScope.launch {
                  // The response's first component holds the items, which are split into rows by
                  // packageRowName in first-appearance order.
                  getServicePlanItemsUseCase.invoke(
                      Pair(
                          first = servicesIds,
                          second = paginationRange
                      ),
                      onSuccess = { servicePlanItems ->
                          servicePlanItems.first.groupBy { it.packageRowName }.values
                              .forEachIndexed { index, mediaElements ->
                                  val categoryFromPackageElements =
                                      Category.getCategoryFromPackageElements(
                                          packageElement = plan, assets = mediaElements,
                                          index = index
                                      )
                                  // The n-th row group gets the n-th collected service id as its
                                  // category id, so rows and ids are matched purely by position.
                                  categoryFromPackageElements.id = servicesIds[index]
                                  listOfCategories.add(
                                      categoryFromPackageElements
                                  )
                              }

                          mutablePackageCategories.postValue(listOfCategories)
                          mutableState.postValue(ViewState.SUCCESS)
                      },
                      onError = {
                          mutableState.postValue(ViewState.ERROR)
                      }
                  )
                }
              }
          // Posted synchronously when this branch runs, before any launched request completes, and
          // also when the plan has no child elements at all.
          mutableState.postValue(ViewState.SUCCESS)
        }
      }
      // For a service, its externalMultipleIds are used, falling back to a single-item list of
      // externalAssetId when that list is empty.
      SubscriptionType.SERVICE -> {
        viewModelScope.launch {
            // `let` here only renames the element; the type matched in `when` already implies it
            // is non-null.
            packageElement.let { packageElementActual ->
                val ids =
                    packageElementActual.externalMultipleIds
                        .takeIf { it.isNotEmpty() } ?: listOf(
                        packageElementActual.externalAssetId
                    )
                // Each packageRowName group becomes one category built with its position, so rows
                // A, B, A produce two categories, A at index 0 with two items and B at index 1.
                getServicePlanItemsUseCase.invoke(
                    Pair(
                        first = ids,
                        second = paginationRange
                    ),
                    onSuccess = { servicePlanItems ->
                        servicePlanItems
                            .first
                            .groupBy { it.packageRowName }
                            .values
                            .forEachIndexed { index, mediaElements ->
                                listOfCategories.add(
                                    Category.getCategoryFromPackageElements(
                                        packageElement = packageElementActual,
                                        assets = mediaElements,
                                        index = index
                                    )
                                )
                            }
                        mutablePackageCategories.postValue(listOfCategories)
                        mutableState.postValue(ViewState.SUCCESS)
                    },
                    onError = {
                        mutableState.postValue(ViewState.ERROR)
                    }
                )
            }
        }
      }
      else -> {
          // This path passes no pagination range and builds categories without an index, one per
          // packageRowName group.
          viewModelScope.launch {
              (packageElement?.let { packageElementActual ->
                  packageElementActual.externalAssetId
              } ?: "")
              .let { caatalogExternalId ->
                  getListForCatalogExternalIdUseCase.invoke(
                      caatalogExternalId,
                      onSuccess = { assetsOfPackage ->
                          assetsOfPackage
                              .groupBy {
                                  // groupBy keeps groups in the order each row name first appears,
                                  // which fixes the order in which categories are appended.
                                  it.packageRowName
                              }
                              .values
                              .forEach {
                                  // The possibly null packageElement is passed as is, so
                                  // categories are built even when no element was selected.
                                  listOfCategories.add(
                                      Category.getCategoryFromPackageElements(
                                          packageElement = packageElement,
                                          assets = it
                                      )
                                  )
                              }
                          mutablePackageCategories.postValue(listOfCategories)
                          mutableState.postValue(ViewState.SUCCESS)
                      },
                      onError = {
                          mutableState.postValue(ViewState.ERROR)
                      }
                  )
              }
          }
      }
    }
  }


  /**
   * A null element does nothing: no request is made and no state is posted.
   */
  fun getAssetsOfFolder(
      packageElement: AbstractMediaElement?,
      paginationRange: PaginationRange? = null
  ) {
    packageElement?.let {
      viewModelScope.launch {
        // Requests the element's externalMultipleIds, or its externalAssetId alone when that list
        // is empty, and the paged result is grouped into indexed categories exactly like the
        // SERVICE branch.
        getFolderContentUseCase.invoke(
            Pair(
                first = (it.externalMultipleIds.takeIf { list -> list.isNotEmpty() } ?: listOf(
                    it.externalAssetId
                )),
                second = paginationRange
            ),
            onSuccess = { content ->
              content
                  .groupBy { it.packageRowName }
                  .values
                  .forEachIndexed { index, mediaElements ->
                    listOfCategories.add(
                        Category.getCategoryFromPackageElements(
                            packageElement = it,
                            assets = mediaElements,
                            index = index
                        )
                    )
                  }
              mutablePackageCategories.postValue(listOfCategories)
              mutableState.postValue(ViewState.SUCCESS)
            },
            onError = {
              mutableState.postValue(ViewState.ERROR)
            }
        )
      }
    }
  }

  /**
   * Posts the raw folder contents to folder and leaves listOfCategories untouched, always
   * requesting a single id with no pagination.
   */
  fun getFoldersOfFolder(
      externalId: String
  ) {
    viewModelScope.launch {
      getFolderContentUseCase.invoke(
          Pair(
              first = (listOf(externalId)),
              second = null
          ),
          onSuccess = { content ->
            mutableFolder.postValue(content)
            mutableState.postValue(ViewState.SUCCESS)
          },
          onError = {
            mutableState.postValue(ViewState.ERROR)
          }
      )
    }
  }

  /**
   * Clears the shared list without posting, so observers are not notified until the next load
   * posts; call it before loading a different element so old categories are not carried over.
   */
  fun resetCategories() {
    listOfCategories.clear()
  }
}

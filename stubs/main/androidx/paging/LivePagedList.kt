package androidx.paging

import androidx.lifecycle.LiveData

/**
 * Stand-in for the toLiveData extensions of androidx.paging:paging-runtime-ktx (not served; the
 * served paging-runtime 2.1.2 lacks them): the LiveData of a factory's paged lists, built by
 * paging-runtime's own LivePagedListBuilder. Only the two forms the app calls.
 */
fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(pageSize: Int): LiveData<PagedList<Value>> =
    LivePagedListBuilder(this, pageSize).build()

fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(config: PagedList.Config): LiveData<PagedList<Value>> =
    LivePagedListBuilder(this, config).build()

/*
 * Declares Retrofit endpoints under compass/ for reading, listing, selecting, creating, updating
 * and deleting profiles, each pinned to client=json in the path. Every method returns an
 * unexecuted Call, which the caller must execute or enqueue.
 */
package com.galnevex.network.guigo.calls.avatel

import com.galnevex.network.guigo.domain.login.Profile
import com.galnevex.network.guigo.domain.login.ProfileList
import com.galnevex.network.guigo.domain.model.BaseResponseApi
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ProfileApi {
    /**
     * The no-cache header asks HTTP caches to revalidate rather than serve a stored profile.
     */
    @Headers("Cache-Control: no-cache")
    @GET(value = "compass/GetProfile?client=json")
    fun getProfile(): Call<Profile>

    @GET(value = "compass/GetProfileList?client=json")
    fun getProfilesList(): Call<ProfileList>

    /**
     * Selecting a profile goes through the Login endpoint with the chosen id.
     */
    @GET(value = "compass/Login?client=json")
    fun setProfile(@Query(value = "profile_id") id: Long): Call<BaseResponseApi>

    /**
     * Both pr and pin map to the same "property" name, and Retrofit skips null query values. So
     * one non-null value adds one property parameter, and both add two.
     */
    @GET(value = "compass/AddProfile?client=json")
    fun createProfile(@Query(value = "name") name: String, @Query(value = "image") imageId: String,
                      @Query(value = "type") typeId: String, @Query(value = "property") pr: String? = null,
                      @Query(value = "property") pin: String? = null
                        ): Call<BaseResponseApi>

    @GET(value = "compass/UpdateProfile?client=json")
    fun updateProfile(@Query(value = "name") name: String, @Query(value = "image") imageId: String,
                      @Query(value = "type") typeId: String, @Query(value = "property") pr: String? = null,
                      @Query(value = "property") pin: String? = null
                        ): Call<BaseResponseApi>

    @GET(value = "compass/DeleteProfile?client=json")
    fun deleteProfile(): Call<BaseResponseApi>

}

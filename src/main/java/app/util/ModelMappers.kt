package app.util

import app.deal2.DealItem
import app.deal2.RemoteDealItem
import app.email.AppUtils
import app.profile.model.RemoteUserProfileData
import app.profile.model.UserProfile

/** The profile form's fields as the "profile" call sends them. */
fun UserProfile.toUserProfile(): RemoteUserProfileData = AppUtils.toRemoteProfileData(this)

/** A deal feed item (feeds/deals/d_<key>.js) as the app's deal. */
fun RemoteDealItem.mapDeal(): DealItem = AppUtils.buildDeal(this)

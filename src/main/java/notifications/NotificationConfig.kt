package notifications

import app.messaging2.NotificationCategory

/** Notification options: vibration and the action categories by name. */
class NotificationConfig {
    var vibrationPattern: LongArray = LongArray(0)
    var categories: HashMap<String, NotificationCategory> = HashMap()
    var categoryIds: HashSet<String> = HashSet()

    fun addCategory(category: NotificationCategory) {
        categories[category.name] = category
        categoryIds.add(category.name)
    }
}

package net.dalvetor.mobile.notifications.network

/**
 * Indicates that the FCM token could not be retrieved
 */
class MissingFcmTokenException : Exception()

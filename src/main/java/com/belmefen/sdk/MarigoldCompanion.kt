package com.belmefen.sdk

import androidx.annotation.Keep
import app.marigold.inapp.DeviceRegistrar
import app.marigold.inapp.DeviceRepository
import app.marigold.inapp.SdkController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import messaging.SdkSuspendBlock
import app.messaging3.WrapperInfoRequest
import retry.launchRequest
import kotlin.coroutines.EmptyCoroutineContext

@Keep
object MarigoldCompanion {
	
	/**
	 * Get the debug information about Marigold's state.
	 */
	private fun debugInfo(): String = runBlocking(EmptyCoroutineContext, SdkSuspendBlock(2, null)) as String
	
	/**
	 * Get the current device.
	 */
	private fun getDevice(): DeviceRepository {
		return DeviceRepository.instance.get()
	}
	
	/**
	 * Sends the wrapper name and version with a "set_wrapper_details" request.
	 *
	 * @param name wrapper name
	 * @param version wrapper version
	 */
	@JvmStatic
	private fun setWrapper(name: String, version: String) {
		// Creates the shared controller on first use, so a scope always exists for the request.
		if (SdkController.instance == null) {
			SdkController.instance = SdkController()
		}
		val controller = SdkController.instance!!
		// Sent on the controller's I/O scope; errors go to the shared error-logging callback.
		launchRequest(controller.ioScope, "set_wrapper_details", WrapperInfoRequest(name, version), null, DeviceRegistrar.NOOP_THIRD)
	}
}

package net.garrobex.plugins;

import io.ktor.client.plugins.DoubleReceivePluginKt;
import io.ktor.util.AttributeKey;
import io.ktor.util.reflect.TypeInfo;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public abstract class ResponseSaveKeys {
    /**
     * Unit-typed key, so only whether it is set can carry meaning.
     */
    public static final AttributeKey skipSaveBody;
    public static final AttributeKey responseBodySaved;
    public static final io.ktor.client.plugins.api.ClientPlugin plugin;

    static {
        KClass skipClass = Reflection.getOrCreateKotlinClass(Unit.class);
        KType savedType = null;
        KType skipType = null;
        try {
            skipType = Reflection.typeOf(Unit.class);
        } catch (Throwable e) {
            // The type stays null when it cannot be resolved.
        }
        // Each key resolves its type separately, so one descriptor may hold a null type while the
        // other does not.
        TypeInfo bodySave = new TypeInfo(skipClass, skipType);
        skipSaveBody = new AttributeKey("SkipSaveBody", bodySave);
        KClass savedClass = Reflection.getOrCreateKotlinClass(Unit.class);
        try {
            savedType = Reflection.typeOf(Unit.class);
        } catch (Throwable e) {
            // The type stays null when it cannot be resolved.
        }
        TypeInfo responseSaved = new TypeInfo(savedClass, savedType);
        responseBodySaved = new AttributeKey("ResponseBodySaved", responseSaved);
        // Plugin named "DoubleReceivePlugin", read only after both keys exist, with
        // configuration from SaveBodyPluginConfig.
        plugin = DoubleReceivePluginKt.getSaveBodyPlugin();
    }
}

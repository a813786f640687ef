package net.garrobex.plugins;

import attrs.TypedKey;

import flow.collect.PluginSetup;

import plugin.ClientPluginSpec;

import pluginfactory.PluginFactory;

import reflection.TypeDescriptor;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public abstract class ResponseSaveKeys {
    /**
     * Unit-typed key, so only whether it is set can carry meaning.
     */
    public static final TypedKey skipSaveBody;
    public static final TypedKey responseBodySaved;
    public static final ClientPluginSpec plugin;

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
        TypeDescriptor bodySave = new TypeDescriptor(skipClass, skipType);
        skipSaveBody = new TypedKey("SkipSaveBody", bodySave);
        KClass savedClass = Reflection.getOrCreateKotlinClass(Unit.class);
        try {
            savedType = Reflection.typeOf(Unit.class);
        } catch (Throwable e) {
            // The type stays null when it cannot be resolved.
        }
        TypeDescriptor responseSaved = new TypeDescriptor(savedClass, savedType);
        responseBodySaved = new TypedKey("ResponseBodySaved", responseSaved);
        // Plugin named "DoubleReceivePlugin", created only after both keys exist, with
        // configuration from ReceiveConfigFactory.
        plugin = PluginFactory.create("DoubleReceivePlugin", ReceiveConfigFactory.INSTANCE, new PluginSetup(13));
    }
}

/*
 * Backs many unrelated callback interfaces with a single object field. Which methods work depends
 * on the runtime type of target: each method casts target to the type it needs, so calling a
 * method meant for a different target type throws ClassCastException. The int constructor picks
 * the target by kind, and the other constructors take a settings file, a wrapped EditText or any
 * object. Depending on the target, methods forward to a menu controller or Toolbar, size an
 * ExtendedFab, complete a CompletableFuture from HTTP callbacks, convert response bodies, encode
 * JSON, or read cached settings JSON from disk.
 */
package handler;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;
import androidx.core.view.g0_2;

import app.cache2.BitmapMemoryCache;
import app.cache2.CacheKey;
import app.cache2.CacheValue;
import app.cache2.WeakBitmapCache;
import app.data.dao.SdkDao;
import app.email.AppUtils;
import app.marigold.inapp.DeviceRegistrar;
import app.messaging2.ApiError;

import com.belmefen.sdk.MessageActivity;
import com.belmefen.sdk.internal.database.SdkDatabase;

import common.IoUtils;

import fab.ExtendedFab;
import fab.FabSize;

import http.BodyConverter;
import http.CallCallback;
import http.CallFuture;
import http.CallFutureCallback;
import http.HttpCall;
import http.HttpResponse;
import http.HttpStatusException;
import http.PendingCall;
import http.ResponseAdapter;

import input.CallWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

import json.JsonEncoderConfig;
import json.JsonEncoderContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import logging.ContextMapAdapter;

import menu.CompatMenu;
import menu.CompatSubMenu;
import menu.MenuCallback;
import menu.MenuPresenterCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retry.ErrorCallback;

import sdk.internal.storage.SdkDatabaseProvider;

import store.LegacyFakeImpl;

import support.RoomBuilderFactory;

import util.BitmapSizes;

import widget.ActionMenuController;
import widget.MenuItemClickListener;

public final class MultiHandler implements MenuItemClickListener, g0_2, ErrorCallback, ContextMapAdapter, CallCallback, ResponseAdapter, BodyConverter, MenuPresenterCallback, MenuCallback, FabSize, BitmapMemoryCache {
    /**
     * Set once by a constructor; its type must match whichever interface methods the caller will
     * use.
     */
    public final Object target;

    public MultiHandler(int kind) {
        // Kind 7 gives the context-map methods their target, and kind 13 gives sdkDao its target.
        // Any other value falls through to the AppUtils singleton.
        switch (kind) {
            case 7:
                new ThreadLocal();
                this.target = new org.slf4j.helpers.b_2();
                break;
            case 13:
                // The lazy wrapper means the database is not obtained until sdkDao first reads the
                // value.
                this.target = LazyKt.lazy(SdkDatabaseProvider.instance);
                break;
            default:
                this.target = AppUtils.getInstance();
                break;
        }
    }

    public MultiHandler(LegacyFakeImpl persister) {
        // The settings file need not exist yet; readCachedSettings checks for it on every read.
        this.target = new File((File) persister.directory, "com.crashlytics.settings.json");
    }

    public MultiHandler(EditText editText) {
        RoomBuilderFactory.requireNotNull(editText, "editText cannot be null");
        this.target = new CallWrapper(editText);
    }

    /**
     * The caller chooses the target, so it must pick an object whose type fits the methods it will
     * call.
     */
    public MultiHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public void setContextMap(Map map) {
        // Stores a copy, so later changes to the caller's map have no effect; a null map is stored
        // as null.
        HashMap hashMap;
        if (map != null) {
            hashMap = new HashMap(map);
        } else {
            hashMap = null;
        }
        ((org.slf4j.helpers.b_2) this.target).set(hashMap);
    }

    @Override
    public CacheValue get(CacheKey cacheKey) {
        // The lookup always misses, even though set stores bitmaps through the target cache.
        return null;
    }

    @Override
    public void onCloseMenu(CompatMenu menu, boolean allMenusAreClosing) {
        // For a submenu, the root menu is closed first, and then the controller's callback is told
        // about the original menu.
        if (menu instanceof CompatSubMenu) {
            ((CompatSubMenu) menu).parentMenu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((ActionMenuController) this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public void clear() {
        org.slf4j.helpers.b_2 threadLocal = (org.slf4j.helpers.b_2) this.target;
        // Removes the stored map only when one exists, and empties it before removing it.
        Map map = (Map) threadLocal.get();
        if (map != null) {
            map.clear();
            threadLocal.remove();
        }
    }

    @Override
    public boolean onMenuItemSelected(CompatMenu contextMenu, MenuItem menuItem) {
        MenuCallback callback = ((Toolbar) this.target).b0;
        // Reports handled only when the Toolbar's own menu callback exists and consumes the item.
        if (callback != null && callback.onMenuItemSelected(contextMenu, menuItem)) {
            return true;
        }
        return false;
    }

    @Override
    public int getPaddingStart() {
        // Start and end padding both use the collapsed padding, and width and height both use the
        // collapsed size, so the collapsed FAB is square.
        return ((ExtendedFab) this.target).getCollapsedPadding();
    }

    @Override
    public void onMenuModeChange(CompatMenu menu) {
        Toolbar toolbar = (Toolbar) this.target;
        ActionMenuController presenter = toolbar.a_3.D;
        // Menu providers are notified only when no overflow menu is showing. The Toolbar's
        // callback is notified in either case.
        if (presenter == null || !presenter.isOverflowMenuShowing()) {
            for (MenuProvider provider : (CopyOnWriteArrayList<MenuProvider>) toolbar.Q.b) {
                provider.d(menu);
            }
        }
        final MenuCallback callback = toolbar.b0;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public void onFailure(HttpCall call, Throwable exception) {
        ((CompletableFuture) this.target).completeExceptionally(exception);
    }

    @Override
    public int getHeight() {
        return ((ExtendedFab) this.target).getCollapsedSize();
    }

    @Override
    public int getWidth() {
        return ((ExtendedFab) this.target).getCollapsedSize();
    }

    @Override
    public Object convert(Object value) {
        final ResponseBody body = (ResponseBody) value;
        // A null result from the delegate converter becomes Optional.empty() rather than null.
        return Optional.ofNullable(((BodyConverter) this.target).convert(body));
    }

    @Override
    public Type responseType() {
        return (Type) this.target;
    }

    @Override
    public Unit invoke(ApiError apiError) {
        // Logs the status code and message before passing the activity to MessageActivity.c; the
        // Kotlin caller then receives Unit.
        DeviceRegistrar deviceRegistrar = AppUtils.getInstance().logger;
        String str = MessageActivity.f;
        String message = apiError.getMessage();
        StringBuilder sb = new StringBuilder("Failed to fetch Message for MessageActivity: ");
        sb.append(apiError.statusCode);
        sb.append(" ");
        sb.append(message);
        deviceRegistrar.getClass();
        DeviceRegistrar.logError(str, sb.toString());
        MessageActivity.c((MessageActivity) this.target);
        return Unit.INSTANCE;
    }

    @Override
    public void set(CacheKey cacheKey, Bitmap bitmap, Map map) {
        // Measures the bitmap's byte size first, so the target cache gets the size along with the
        // entry.
        int size = BitmapSizes.byteCount(bitmap);
        ((WeakBitmapCache) this.target).set(cacheKey, bitmap, map, size);
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ExtendedFab fab = (ExtendedFab) this.target;
        return new ViewGroup.LayoutParams(fab.getCollapsedSize(), fab.getCollapsedSize());
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        // An unsuccessful raw response still resolves the future, but exceptionally, with an
        // HttpStatusException that carries the whole response.
        if (response.raw.isSuccessful()) {
            ((CompletableFuture) this.target).complete(response.body);
        } else {
            ((CompletableFuture) this.target).completeExceptionally(new HttpStatusException(response));
        }
    }

    @Override
    public int getPaddingEnd() {
        return ((ExtendedFab) this.target).getCollapsedPadding();
    }

    @Override
    public boolean onOpenSubMenu(CompatMenu menu) {
        ActionMenuController presenter = (ActionMenuController) this.target;
        // Returns false for the controller's own menu, so only real submenus reach its callback.
        if (menu == presenter.menu) {
            return false;
        }
        MenuPresenterCallback callback = presenter.callback;
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        }
        return false;
    }

    @Override
    public Map getCopyOfContextMap() {
        Map interceptorTags = (Map) ((org.slf4j.helpers.b_2) this.target).get();
        if (interceptorTags != null) {
            // Returns a copy, so callers can't change the stored map through the result.
            return new HashMap(interceptorTags);
        }
        return null;
    }

    @Override
    public Object adapt(PendingCall call) {
        // Enqueues the call right away; its outcome completes the returned future through
        // CallFutureCallback.
        CallFuture future = new CallFuture(call);
        call.enqueue(new CallFutureCallback(future));
        return future;
    }

    public SdkDao sdkDao() {
        // The first call forces the lazy database to be created; later calls reuse it.
        return ((SdkDatabase) ((Lazy) this.target).getValue()).r();
    }

    public String toJson(Object object) {
        final StringWriter stringWriter = new StringWriter();
        try {
            final JsonEncoderConfig config = (JsonEncoderConfig) this.target;
            // Builds a fresh encoder context from the shared config on each call, so calls don't
            // share writer state.
            JsonEncoderContext context = new JsonEncoderContext(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            context.add(object);
            context.finish();
            context.writer.flush();
        }
        catch (IOException ex) {}
        return stringWriter.toString();
    }

    public JSONObject readCachedSettings() {
        // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so these messages appear only when that
        // level is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", (Throwable) null);
        }
        FileInputStream fileInputStream = null;
        JSONObject jsonObject = null;
        try {
            final File file = (File) this.target;
            // A missing file is not an error: the method logs at verbose level and returns null.
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", (Throwable) null);
                }
            } else {
                fileInputStream = new FileInputStream(file);
                final String contents = IoUtils.streamToString(fileInputStream);
                jsonObject = new JSONObject(contents);
            }
        } catch (Exception ex) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", ex);
        } finally {
            // Runs on every path, including the missing-file path where the stream is still null.
            IoUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
        }
        return jsonObject;
    }
}

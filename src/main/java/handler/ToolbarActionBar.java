/*
 * Provides an ActionBar that drives a Toolbar through a ToolbarDecor wrapper. The constructor
 * stores the window callback, installs a MultiHandler as the item-click listener, and applies the
 * initial title. Menu callbacks are installed lazily, once, by ensureMenu, which the shortcut path
 * calls before touching the menu. updateRunnable is managed through the toolbar's callbacks by f
 * and h, and title changes go through n using the same rules as the constructor.
 */
package handler;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.Y_2;

import app.auth.ValueWrapper;
import app.misc.TaggedWrapper;
import app.multi.MultiTypeHolder;

import common.RememberHelper;

import java.util.ArrayList;

import menu.CompatMenuItem;

import tasks.DispatchRunnable;

import widget.ActionMenuController;
import widget.ExpandedItemPresenter;
import widget.ToolbarDecor;

public final class ToolbarActionBar extends ActionBar {
    public boolean hasTitleChanged;
    public boolean menuCreated;
    public boolean menuVisible;
    public final TaggedWrapper menuRunnable;
    public final ArrayList pendingCallbacks;
    public final ToolbarDecor toolbarWrapper;
    public final DispatchRunnable updateRunnable;
    public final Window.Callback windowCallback;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, Window.Callback windowCallback) {
        this.pendingCallbacks = new ArrayList();
        this.updateRunnable = new DispatchRunnable(this, 11);
        final MultiHandler menuClickHandler = new MultiHandler(this);
        // The getClass() calls throw NullPointerException early when the toolbar or the window
        // callback is null.
        toolbar.getClass();
        this.toolbarWrapper = new ToolbarDecor(toolbar, false);
        windowCallback.getClass();
        this.windowCallback = windowCallback;
        // The window callback is kept both here and on the wrapper.
        this.toolbarWrapper.windowCallback = windowCallback;
        toolbar.setOnMenuItemClickListener(menuClickHandler);
        // The title is applied only if the wrapper has no title yet. It reaches the Toolbar only
        // when bit 0x8 of displayOptions is set; otherwise it is just stored on the wrapper.
        if (!this.toolbarWrapper.titleSet) {
            this.toolbarWrapper.title = title;
            if ((this.toolbarWrapper.displayOptions & 0x8) != 0x0) {
                final Toolbar decorToolbar = this.toolbarWrapper.toolbar;
                decorToolbar.setTitle(title);
                if (this.toolbarWrapper.titleSet) {
                    Y_2.d0(decorToolbar.getRootView(), title);
                }
            }
        }
        this.menuRunnable = new TaggedWrapper(this, 25);
    }

    public final Menu ensureMenu() {
        // The menuCreated flag makes the callbacks install only once; every call still returns the
        // toolbar's current menu.
        if (!this.menuCreated) {
            final ValueWrapper actionMenuPresenterCallback = new ValueWrapper(this);
            final MultiTypeHolder menuBuilderCallback = new MultiTypeHolder(this, 26);
            this.toolbarWrapper.toolbar.setMenuCallbacks(actionMenuPresenterCallback, menuBuilderCallback);
            this.menuCreated = true;
        }
        return this.toolbarWrapper.toolbar.getMenu();
    }

    @Override
    public final boolean a() {
        // Returns true only when a menu view and presenter exist and the presenter reports that it
        // hid the overflow menu.
        final ActionMenuView menuView = this.toolbarWrapper.toolbar.a_3;
        if (menuView != null) {
            final ActionMenuController presenter = menuView.D;
            if (presenter != null && presenter.hideOverflowMenu()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean b() {
        // Collapses the expanded action view, if there is one, and returns true whenever an
        // expanded item exists.
        final ExpandedItemPresenter presenter = this.toolbarWrapper.toolbar.W;
        if (presenter != null) {
            CompatMenuItem item = presenter.expandedItem;
            if (item != null) {
                if (presenter == null) {
                    item = null;
                }
                if (item != null) {
                    item.collapseActionView();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void c(boolean menuVisibility) {
        // Repeated calls with the same visibility return before anything else runs.
        if (menuVisibility == this.menuVisible) {
            return;
        }
        this.menuVisible = menuVisibility;
        if (this.pendingCallbacks.size() > 0) {
            RememberHelper.verify(this.pendingCallbacks.get(0));
            throw null;
        }
    }

    @Override
    public final int d() {
        return this.toolbarWrapper.displayOptions;
    }

    @Override
    public final Context e() {
        return this.toolbarWrapper.toolbar.getContext();
    }

    @Override
    public final boolean f() {
        final ToolbarDecor toolbarWrapper = this.toolbarWrapper;
        // Removes any queued instance of updateRunnable before handing it to Y_2.T, and always
        // reports true.
        toolbarWrapper.toolbar.removeCallbacks((Runnable) this.updateRunnable);
        Y_2.T(toolbarWrapper.toolbar, (Runnable) this.updateRunnable);
        return true;
    }

    @Override
    public final void g() {
    }

    @Override
    public final void h() {
        // Removes the update runnable that f handed out, if it is still queued.
        this.toolbarWrapper.toolbar.removeCallbacks((Runnable) this.updateRunnable);
    }

    @Override
    public final boolean i(final int keyCode, KeyEvent event) {
        // ensureMenu runs first, so the menu callbacks are in place before the shortcut is
        // dispatched.
        final Menu ensureMenu = this.ensureMenu();
        if (ensureMenu != null) {
            // A null event uses device id -1, the virtual keyboard's character map.
            int deviceId = -1;
            if (event != null) {
                deviceId = event.getDeviceId();
            }
            final KeyCharacterMap keyMap = KeyCharacterMap.load(deviceId);
            final int keyboardType = keyMap.getKeyboardType();
            // Keyboard type 1 is KeyCharacterMap.NUMERIC, so QWERTY mode is on for every other
            // keyboard type.
            ensureMenu.setQwertyMode(keyboardType != 1);
            return ensureMenu.performShortcut(keyCode, event, 0);
        }
        return false;
    }

    @Override
    public final boolean j(final KeyEvent keyEvent) {
        // Action 1 is KeyEvent.ACTION_UP, so k runs on key release. Every event is reported as
        // handled.
        if (keyEvent.getAction() == 1) {
            this.k();
        }
        return true;
    }

    @Override
    public final boolean k() {
        return this.toolbarWrapper.toolbar.v();
    }

    @Override
    public final void l(final boolean enabled) {
    }

    @Override
    public final void m(final boolean enabled) {
    }

    @Override
    public final void n(final CharSequence charSequence) {
        final ToolbarDecor toolbarWrapper = this.toolbarWrapper;
        // Uses the same rules as the constructor: the title is ignored once the wrapper has one,
        // and reaches the Toolbar only when bit 0x8 of displayOptions is set.
        if (!toolbarWrapper.titleSet) {
            toolbarWrapper.title = charSequence;
            if ((toolbarWrapper.displayOptions & 0x8) != 0x0) {
                final Toolbar decorToolbar = toolbarWrapper.toolbar;
                decorToolbar.setTitle(charSequence);
                if (toolbarWrapper.titleSet) {
                    Y_2.d0(decorToolbar.getRootView(), charSequence);
                }
            }
        }
    }
}

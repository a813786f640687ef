/*
 * Factory entry that maps a numeric kind to one of nine view model classes. The constructor
 * resolves the matching KClass once and keeps it, newInstance builds a fresh object for that kind,
 * and kotlinClass reports the stored KClass. Kinds 0 to 8 give a class and an instance that agree;
 * kind 0 reaches CartController through the constructor's default branch.
 */
package app.deeplink;

import app.config2.ConfigStore;
import app.compose.state.WishListViewModel;
import app.dealdetail.DealDetailViewModel;
import app.deals.DealRepository;
import app.home.SessionRefresher;
import app.loading.CartController;
import app.nav.compose.ProviderEntry;
import app.payments.CheckoutViewModel;
import app.settings.SettingsStore;
import app.settings.AppSettings;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ClassLoaderEntry implements ProviderEntry {

    /**
     * Chosen once at construction; newInstance switches on it again on every call.
     */
    public final int kind;
    public final KClass type;

    /**
     * For example, kind 5 stores the DealDetailViewModel class here and newInstance then returns a
     * new DealDetailViewModel; kind 8 pairs ConfigStore in both places.
     */
    public ClassLoaderEntry(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.type = Reflection.getOrCreateKotlinClass(CheckoutViewModel.class);
                break;
            case 2:
                this.type = Reflection.getOrCreateKotlinClass(WishListViewModel.class);
                break;
            case 3:
                this.type = Reflection.getOrCreateKotlinClass(AppSettings.class);
                break;
            case 4:
                this.type = Reflection.getOrCreateKotlinClass(SettingsStore.class);
                break;
            case 5:
                this.type = Reflection.getOrCreateKotlinClass(DealDetailViewModel.class);
                break;
            case 6:
                this.type = Reflection.getOrCreateKotlinClass(SessionRefresher.class);
                break;
            case 7:
                this.type = Reflection.getOrCreateKotlinClass(DealRepository.class);
                break;
            case 8:
                this.type = Reflection.getOrCreateKotlinClass(ConfigStore.class);
                break;
            default:
                this.type = Reflection.getOrCreateKotlinClass(CartController.class);
                break;
        }

    }

    @Override
    public ViewModel newInstance() {
        switch (this.kind) {
            case 0:
                return new CartController();
            case 1:
                return new CheckoutViewModel();
            case 2:
                return new WishListViewModel();
            case 3:
                return new AppSettings();
            case 4:
                return new SettingsStore();
            case 5:
                return new DealDetailViewModel();
            case 6:
                return new SessionRefresher();
            case 7:
                return new DealRepository();
            default:
                return new ConfigStore();
        }
    }

    @Override
    public KClass kotlinClass() {
        switch (this.kind) {
            case 0:
                return this.type;
            case 1:
                return this.type;
            case 2:
                return this.type;
            case 3:
                return this.type;
            case 4:
                return this.type;
            case 5:
                return this.type;
            case 6:
                return this.type;
            case 7:
                return this.type;
            default:
                return this.type;
        }
    }
}

/*
 * Declares the Dagger graph. App is injected with an activity injector that knows WXEntryActivity,
 * and the module gives one ViewModelProvider.Factory for the view models.
 */
package com.microcloud.dt.di;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.dranerio.szrypsc.wxapi.WXEntryActivity;
import com.microcloud.dt.App;
import com.microcloud.dt.wxapi.WXViewModel;

import dagger.Component;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Provider;

@Component(modules = {AndroidSupportInjectionModule.class, AppComponent.AppModule.class})
public interface AppComponent {

    void inject(App app);

    @Module
    abstract class AppModule {

        /**
         * Generates the injector that AndroidInjection uses for WXEntryActivity.
         */
        @ContributesAndroidInjector
        abstract WXEntryActivity contributeWXEntryActivity();

        /**
         * Makes the view models from the graph.
         */
        @Provides
        @SuppressWarnings("unchecked")
        static ViewModelProvider.Factory provideViewModelFactory(Provider<WXViewModel> wxViewModel) {
            return new ViewModelProvider.Factory() {
                @Override
                public <T extends ViewModel> T create(Class<T> modelClass) {
                    // modelClass is ignored: every request gets a WXViewModel from the provider,
                    // so only that class can be asked for.
                    return (T) wxViewModel.get();
                }
            };
        }
    }
}

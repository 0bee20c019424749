/*
 * Starts Koin from Java with the three app modules and the Robolectric application. It then
 * resolves each definition the modules declare, by that definition's primary type and qualifier. A
 * definition that resolves to null fails with the type's qualified name; one that throws while
 * being built fails the test with that exception. Koin is stopped after each test, so a failed run
 * leaves no global context behind.
 */
package com.dalnolor.haby.android.di;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.reflect.KClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import com.facebook.internal.FacebookInitProvider;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // LearningApp is not in the build yet
public class KoinModulesTest {

    @After
    public void stop() {
        GlobalContextExtKt.stopKoin();
    }

    /** Koin started with LearningApp's modules and context; one get per registered definition. */
    @Test
    @SuppressWarnings("unchecked")
    public void everyRegisteredDefinitionResolves() {
        // The platform starts the SDK's provider that the manifest declares; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        List<Module> modules = Arrays.asList(DataModules.dataModule, DomainModules.domainModule, PresentationModules.presentationModule);
        // A Kotlin lambda called from Java has to return Unit.INSTANCE explicitly.
        Koin koin = GlobalContextExtKt.startKoin(GlobalContext.INSTANCE, app -> {
            KoinExtKt.androidContext(app, RuntimeEnvironment.getApplication());
            app.modules(modules);
            return Unit.INSTANCE;
        }).getKoin();
        for (Module module : modules) {
            for (BeanDefinition<?> definition : module.getDefinitions()) {
                // The unchecked cast lets the wildcard type pass to koin.get; the null third
                // argument supplies no parameters to the definition.
                KClass<Object> type = (KClass<Object>) definition.getPrimaryType();
                assertNotNull(type.getQualifiedName(), koin.get(type, definition.getQualifier(), null));
            }
        }
    }
}

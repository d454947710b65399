package cn.lorvatix.zhsq;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the stand-in server and its broker loaded outside the sandbox: they are one server for the
 * whole test run, shared by every sandbox, as a real server would be.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("cn.lorvatix.zhsq.stub")
                .doNotAcquirePackage("io.moquette")
                .doNotAcquirePackage("io.netty")
                .doNotAcquirePackage("org.h2")
                .build();
    }
}

/*
 * Checks, for every binding class of three packages, that a Function turned into a native pointer
 * by allocate gets from invoke exactly the arguments passed and hands its return value back, and
 * that invoke through NULL or through a stub whose arena is closed throws an AssertionError caused
 * by IllegalArgumentException or IllegalStateException. bindings lists the package directory,
 * apply finds the Function method, and function wraps a handler in a dynamic proxy. allocate and
 * invoke reach the binding's static methods by reflection, and value builds per-position test
 * values.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/** Every binding class of a package, walked by reflection, through its own allocate and invoke. */
class BindingsTest {

    @ParameterizedTest
    @CsvSource({"obvator.linux, 371", "glx.linux, 396", "glext.linux, 318"})
    void everyPointerHandsItsArgumentsToApplyAndReturnsItsResult(String pkg, int count) throws Throwable {
        List<Class<?>> classes = bindings(pkg);
        // The expected count makes a package that gains or loses a binding fail here instead of
        // quietly testing a different set.
        assertEquals(count, classes.size());
        for (Class<?> binding : classes) {
            Method apply = apply(binding);
            Object[] args = arguments(apply);
            // Index 40 keeps the result apart from the arguments, which use indices from 0, as
            // long as apply has fewer than 41 parameters; an int result is -1_000_040, the first
            // int argument -1_000_000.
            Object result = value(apply.getReturnType(), 40);
            // A one-slot array lets the handler lambda store what it received, since a captured
            // local must stay effectively final.
            Object[][] received = new Object[1][];
            Object fi = function(apply, (proxy, method, margs) -> {
                // Proxy passes null margs for a method without parameters, so it becomes an empty
                // array to match an empty args.
                received[0] = margs == null ? new Object[0] : margs;
                return result;
            });
            String name = binding.getSimpleName();
            // The descriptor must describe the same Java signature as apply, or the upcall handle
            // lookup would not match.
            assertEquals(MethodType.methodType(apply.getReturnType(), apply.getParameterTypes()),
                    ((FunctionDescriptor) binding.getMethod("descriptor").invoke(null)).toMethodType(), name);
            try (Arena arena = Arena.ofConfined()) {
                MemorySegment funcPtr = allocate(binding, apply, fi, arena);
                Object returned = invoke(binding, funcPtr, args);
                // The upcall receives addresses as new segments, so both sides go through seen and
                // compare address and size, not identity.
                assertEquals(seen(args), seen(received[0]), name);
                assertEquals(seen(result), seen(returned), name);
            }
        }
    }

    @ParameterizedTest
    @ValueSource(strings = {"obvator.linux", "glx.linux", "glext.linux"})
    void invokeThroughNullOrAFreedPointerEndsInAnAssertionErrorWithTheCause(String pkg) throws Throwable {
        for (Class<?> binding : bindings(pkg)) {
            Method apply = apply(binding);
            Object[] args = arguments(apply);
            String name = binding.getSimpleName();
            AssertionError nul = assertThrows(AssertionError.class, () -> invoke(binding, MemorySegment.NULL, args), name);
            assertInstanceOf(IllegalArgumentException.class, nul.getCause(), name);

            // Not try-with-resources: the arena has to be closed before invoke so that the pointer
            // refers to a freed stub.
            Arena arena = Arena.ofConfined();
            MemorySegment funcPtr = allocate(binding, apply, function(apply, (proxy, method, margs) -> {
                throw new AssertionError("a freed stub was called");
            }), arena);
            arena.close();
            AssertionError freed = assertThrows(AssertionError.class, () -> invoke(binding, funcPtr, args), name);
            assertInstanceOf(IllegalStateException.class, freed.getCause(), name);
        }
    }

    /** The binding classes of a package: those with a nested Function, read from the class path. */
    private static List<Class<?>> bindings(String pkg) throws Exception {
        // Turning the resource URI into a File needs the package to be a directory on disk.
        File dir = new File(Objects.requireNonNull(BindingsTest.class.getClassLoader()
                .getResource(pkg.replace('.', '/'))).toURI());
        List<Class<?>> classes = new ArrayList<>();
        for (String file : Objects.requireNonNull(dir.list())) {
            // The nested Function class files are skipped; substring drops the six characters of
            // ".class".
            if (file.endsWith(".class") && !file.endsWith("$Function.class")) {
                Class<?> c = Class.forName(pkg + "." + file.substring(0, file.length() - 6));
                // Only classes that declare a nested Function count as bindings.
                if (Arrays.stream(c.getDeclaredClasses()).anyMatch(n -> n.getSimpleName().equals("Function"))) {
                    classes.add(c);
                }
            }
        }
        return classes;
    }

    private static Method apply(Class<?> binding) throws Exception {
        Class<?> fi = Arrays.stream(binding.getDeclaredClasses())
                .filter(n -> n.getSimpleName().equals("Function")).findFirst().orElseThrow();
        // getMethods returns public methods only; the first one named apply is taken.
        return Arrays.stream(fi.getMethods()).filter(m -> m.getName().equals("apply")).findFirst().orElseThrow();
    }

    private static Object function(Method apply, java.lang.reflect.InvocationHandler handler) {
        Class<?> fi = apply.getDeclaringClass();
        return Proxy.newProxyInstance(fi.getClassLoader(), new Class<?>[] {fi}, handler);
    }

    private static MemorySegment allocate(Class<?> binding, Method apply, Object fi, Arena arena) throws Throwable {
        return (MemorySegment) call(binding.getMethod("allocate", apply.getDeclaringClass(), Arena.class), fi, arena);
    }

    private static Object invoke(Class<?> binding, MemorySegment funcPtr, Object[] args) throws Throwable {
        Method invoke = Arrays.stream(binding.getMethods())
                .filter(m -> m.getName().equals("invoke")).findFirst().orElseThrow();
        // The pointer goes first, followed by the arguments in apply's order, matching invoke's
        // parameters.
        Object[] all = new Object[args.length + 1];
        all[0] = funcPtr;
        System.arraycopy(args, 0, all, 1, args.length);
        return call(invoke, all);
    }

    private static Object call(Method method, Object... args) throws Throwable {
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException ex) {
            // Rethrowing the cause lets assertThrows see the binding's own AssertionError rather
            // than reflection's wrapper.
            throw ex.getCause();
        }
    }

    /** A value for each parameter of apply, each one distinct. */
    private static Object[] arguments(Method apply) {
        Object[] args = new Object[apply.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            args[i] = value(apply.getParameterTypes()[i], i);
        }
        return args;
    }

    /** Values as C sees them: an address arrives as a zero-length segment, with no target layout. */
    private static List<Object> seen(Object... values) {
        return Arrays.stream(values).map(v -> v instanceof MemorySegment s ? List.of(s.address(), s.byteSize()) : v).toList();
    }

    /** A value for argument i that no other argument shares, and that a narrower type could not carry. */
    private static Object value(Class<?> type, int i) {
        // Each type gets a value outside any narrower type's range and shifted by i; for i = 2 an
        // int is -1_000_002 and a byte is -98.
        if (type == int.class) return -1_000_000 - i;
        // The base needs more than 32 bits, so a long truncated to int would be caught.
        if (type == long.class) return 0x0123_4567_89AB_CDEFL + i;
        if (type == float.class) return 1.5f + i;
        if (type == double.class) return Math.PI + i;
        if (type == short.class) return (short) (-1234 - i);
        if (type == byte.class) return (byte) (-100 + i);
        // Addresses step by 8, so each argument's address differs from the others.
        if (type == MemorySegment.class) return MemorySegment.ofAddress(0x7F00_1234_5000L + 8L * i);
        // A void apply returns null, and a void invoke returns null through reflection too.
        if (type == void.class) return null;
        // Any other parameter type stops the test instead of passing an unchecked value.
        throw new IllegalArgumentException(type.toString());
    }
}

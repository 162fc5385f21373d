package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only holder. FUNC_DESC mixes two C_INT with one C_FLOAT, so param is a Java float on both
 * paths.
 */
public class PFNGLLISTPARAMETERFSGIXPROC {

    /**
     * Package-private and empty, so no instances are made outside the package.
     */
    PFNGLLISTPARAMETERFSGIXPROC() {
        // Should not be called directly
    }

    /// The function pointer signature, expressed as a `FunctionDescriptor`
    private static final FunctionDescriptor FUNC_DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_FLOAT
    );

    /// The function pointer signature, expressed as a `FunctionDescriptor`
    public static FunctionDescriptor descriptor() {
        return FUNC_DESC;
    }

    /// Allocates a new upcall stub, as a function pointer, that wraps the {@code fi}
    /// interface instance.
    /// {@snippet lang=java :
    /// import obvator.linux.*;
    ///
    /// MemorySegment ptr = PFNGLLISTPARAMETERFSGIXPROC.allocate(fi, arena);
    /// }
    ///
    /// In particular, the obtained function pointer will call the `apply` method in
    /// `fi`, with the same parameters and the same return value (if any). See the
    /// {@link PFNGLLISTPARAMETERFSGIXPROC.Function} functional interface description for more information.
    ///
    /// The upcall stub stays valid as long as {@code arena} is alive.
    ///
    /// @param fi the functional interface instance that the upcall stub will wrap.
    /// @param arena the arena used to allocate the returned upcall stub
    ///
    /// @return an upcall stub, as a function pointer, that wraps the {@code fi} interface instance
    /// and allocated in the {@code arena} scope
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Binds fi as receiver. Each call makes a fresh stub, valid only while arena is alive.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), FUNC_DESC, arena);
    }

    /**
     * FUNC_DESC must stay above this field, since static initialisers run in source order and
     * would otherwise pass null.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class,
        "apply",
        PFNGLLISTPARAMETERFSGIXPROC.FUNC_DESC);

    /**
     * The handle type is (MemorySegment, int, int, float)void, with the target address first.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLLISTPARAMETERFSGIXPROC.FUNC_DESC);

    /// Calls the native function at the address {@code funcPtr}, which must match
    /// this function pointer type, with the given arguments.
    ///
    /// @param funcPtr the address of a native function described by this function pointer type
    /// @param list the value for the `list` parameter
    /// @param pname the value for the `pname` parameter
    /// @param param the value for the `param` parameter
    public static void invoke(MemorySegment funcPtr, int list, int pname, float param) {
        try {
            // invokeExact needs exact types. Passing param as double or int, even by widening,
            // throws WrongMethodTypeException.
            DOWN_MH.invokeExact(funcPtr, list, pname, param);
        } catch (Throwable ex$) {
            // Any Throwable becomes AssertionError, keeping the original as its cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /// A functional interface representing an upcall from native code.
    ///
    /// The `apply` method in this interface is thus bound to one or more native
    /// functions described by this function pointer type.
    ///
    /// Instances of this interface can be turned into function pointers via the {@link PFNGLLISTPARAMETERFSGIXPROC#allocate(PFNGLLISTPARAMETERFSGIXPROC.Function, Arena)}
    /// method. See the documentation in the {@link PFNGLLISTPARAMETERFSGIXPROC#allocate(PFNGLLISTPARAMETERFSGIXPROC.Function, Arena)} method
    /// for more details.
    public interface Function {

        /**
         * Invoked by native code. An uncaught exception here terminates the JVM.
         */
        void apply(int list, int pname, float param);
    }
}

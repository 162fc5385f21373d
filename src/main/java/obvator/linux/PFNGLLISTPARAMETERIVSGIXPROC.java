package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only holder. It takes two ints and a pointer, so the third parameter is a MemorySegment.
 */
public class PFNGLLISTPARAMETERIVSGIXPROC {

    /**
     * Package-private and empty, so code outside the package cannot create an instance.
     */
    PFNGLLISTPARAMETERIVSGIXPROC() {
        // Should not be called directly
    }

    /// The function pointer signature, expressed as a `FunctionDescriptor`
    private static final FunctionDescriptor FUNC_DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER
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
    /// MemorySegment ptr = PFNGLLISTPARAMETERIVSGIXPROC.allocate(fi, arena);
    /// }
    ///
    /// In particular, the obtained function pointer will call the `apply` method in
    /// `fi`, with the same parameters and the same return value (if any). See the
    /// {@link PFNGLLISTPARAMETERIVSGIXPROC.Function} functional interface description for more information.
    ///
    /// The upcall stub stays valid as long as {@code arena} is alive.
    ///
    /// @param fi the functional interface instance that the upcall stub will wrap.
    /// @param arena the arena used to allocate the returned upcall stub
    ///
    /// @return an upcall stub, as a function pointer, that wraps the {@code fi} interface instance
    /// and allocated in the {@code arena} scope
    public static MemorySegment allocate(Function fi, Arena arena) {
        // fi becomes the bound receiver. Every call allocates a fresh stub, which must not be used
        // after arena closes.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), FUNC_DESC, arena);
    }

    /**
     * FUNC_DESC must stay above this field, because static fields initialise in source order.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class,
        "apply",
        PFNGLLISTPARAMETERIVSGIXPROC.FUNC_DESC);

    /**
     * Without a bound address, the type is (MemorySegment, int, int, MemorySegment)void.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLLISTPARAMETERIVSGIXPROC.FUNC_DESC);

    /// Calls the native function at the address {@code funcPtr}, which must match
    /// this function pointer type, with the given arguments.
    ///
    /// @param funcPtr the address of a native function described by this function pointer type
    /// @param list the value for the `list` parameter
    /// @param pname the value for the `pname` parameter
    /// @param params the memory segment passed as an argument to the `params` parameter
    public static void invoke(MemorySegment funcPtr, int list, int pname, MemorySegment params) {
        try {
            // Native code receives only the address of params, with no size, so params must stay
            // alive through the call. Types must match exactly.
            DOWN_MH.invokeExact(funcPtr, list, pname, params);
        } catch (Throwable ex$) {
            // Any Throwable surfaces as AssertionError wrapping the cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /// A functional interface representing an upcall from native code.
    ///
    /// The `apply` method in this interface is thus bound to one or more native
    /// functions described by this function pointer type.
    ///
    /// Instances of this interface can be turned into function pointers via the {@link PFNGLLISTPARAMETERIVSGIXPROC#allocate(PFNGLLISTPARAMETERIVSGIXPROC.Function, Arena)}
    /// method. See the documentation in the {@link PFNGLLISTPARAMETERIVSGIXPROC#allocate(PFNGLLISTPARAMETERIVSGIXPROC.Function, Arena)} method
    /// for more details.
    public interface Function {

        /**
         * Called from native code. An exception escaping here terminates the JVM.
         */
        void apply(int list, int pname, MemorySegment params);
    }
}

package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only holder whose signature is three C_INT values, mapped to three Java ints.
 */
public class PFNGLLISTPARAMETERISGIXPROC {

    /**
     * Package-private and empty, so no instances are made outside the package.
     */
    PFNGLLISTPARAMETERISGIXPROC() {
        // Should not be called directly
    }

    /// The function pointer signature, expressed as a `FunctionDescriptor`
    private static final FunctionDescriptor FUNC_DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT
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
    /// MemorySegment ptr = PFNGLLISTPARAMETERISGIXPROC.allocate(fi, arena);
    /// }
    ///
    /// In particular, the obtained function pointer will call the `apply` method in
    /// `fi`, with the same parameters and the same return value (if any). See the
    /// {@link PFNGLLISTPARAMETERISGIXPROC.Function} functional interface description for more information.
    ///
    /// The upcall stub stays valid as long as {@code arena} is alive.
    ///
    /// @param fi the functional interface instance that the upcall stub will wrap.
    /// @param arena the arena used to allocate the returned upcall stub
    ///
    /// @return an upcall stub, as a function pointer, that wraps the {@code fi} interface instance
    /// and allocated in the {@code arena} scope
    public static MemorySegment allocate(Function fi, Arena arena) {
        // bindTo fixes fi as the receiver of apply. Each call makes a new stub that stays callable
        // only while arena is open.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), FUNC_DESC, arena);
    }

    /**
     * FUNC_DESC must be declared above this field. Static initialisers run in order, and it would
     * otherwise be null here.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class,
        "apply",
        PFNGLLISTPARAMETERISGIXPROC.FUNC_DESC);

    /**
     * The handle's type is (MemorySegment, int, int, int)void, with the target address leading.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLLISTPARAMETERISGIXPROC.FUNC_DESC);

    /// Calls the native function at the address {@code funcPtr}, which must match
    /// this function pointer type, with the given arguments.
    ///
    /// @param funcPtr the address of a native function described by this function pointer type
    /// @param list the value for the `list` parameter
    /// @param pname the value for the `pname` parameter
    /// @param param the value for the `param` parameter
    public static void invoke(MemorySegment funcPtr, int list, int pname, int param) {
        try {
            // The static types must match DOWN_MH exactly. Passing any argument as long throws
            // WrongMethodTypeException.
            DOWN_MH.invokeExact(funcPtr, list, pname, param);
        } catch (Throwable ex$) {
            // Every Throwable is rethrown as AssertionError with the cause attached.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /// A functional interface representing an upcall from native code.
    ///
    /// The `apply` method in this interface is thus bound to one or more native
    /// functions described by this function pointer type.
    ///
    /// Instances of this interface can be turned into function pointers via the {@link PFNGLLISTPARAMETERISGIXPROC#allocate(PFNGLLISTPARAMETERISGIXPROC.Function, Arena)}
    /// method. See the documentation in the {@link PFNGLLISTPARAMETERISGIXPROC#allocate(PFNGLLISTPARAMETERISGIXPROC.Function, Arena)} method
    /// for more details.
    public interface Function {

        /**
         * Invoked by native code. An uncaught exception terminates the JVM.
         */
        void apply(int list, int pname, int param);
    }
}

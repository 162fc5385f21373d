package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only holder for a two-int signature. first and count stay in descriptor order everywhere.
 */
public class PFNGLLOCKARRAYSEXTPROC {

    /**
     * Package-private and empty, so code outside the package cannot create an instance.
     */
    PFNGLLOCKARRAYSEXTPROC() {
        // Should not be called directly
    }

    /// The function pointer signature, expressed as a `FunctionDescriptor`
    private static final FunctionDescriptor FUNC_DESC = FunctionDescriptor.ofVoid(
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
    /// MemorySegment ptr = PFNGLLOCKARRAYSEXTPROC.allocate(fi, arena);
    /// }
    ///
    /// In particular, the obtained function pointer will call the `apply` method in
    /// `fi`, with the same parameters and the same return value (if any). See the
    /// {@link PFNGLLOCKARRAYSEXTPROC.Function} functional interface description for more information.
    ///
    /// The upcall stub stays valid as long as {@code arena} is alive.
    ///
    /// @param fi the functional interface instance that the upcall stub will wrap.
    /// @param arena the arena used to allocate the returned upcall stub
    ///
    /// @return an upcall stub, as a function pointer, that wraps the {@code fi} interface instance
    /// and allocated in the {@code arena} scope
    public static MemorySegment allocate(Function fi, Arena arena) {
        // fi becomes the bound receiver. Each call creates a separate stub, valid only while arena
        // is alive.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), FUNC_DESC, arena);
    }

    /**
     * FUNC_DESC must be declared above. Static initialisers run in source order and would
     * otherwise pass null.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class,
        "apply",
        PFNGLLOCKARRAYSEXTPROC.FUNC_DESC);

    /**
     * The handle's type is (MemorySegment, int, int)void, with the target address first.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLLOCKARRAYSEXTPROC.FUNC_DESC);

    /// Calls the native function at the address {@code funcPtr}, which must match
    /// this function pointer type, with the given arguments.
    ///
    /// @param funcPtr the address of a native function described by this function pointer type
    /// @param first the value for the `first` parameter
    /// @param count the value for the `count` parameter
    public static void invoke(MemorySegment funcPtr, int first, int count) {
        try {
            // Argument order must follow the descriptor: first, then count. The static types must
            // match for invokeExact.
            DOWN_MH.invokeExact(funcPtr, first, count);
        } catch (Throwable ex$) {
            // Any Throwable is rethrown as AssertionError with the cause attached.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /// A functional interface representing an upcall from native code.
    ///
    /// The `apply` method in this interface is thus bound to one or more native
    /// functions described by this function pointer type.
    ///
    /// Instances of this interface can be turned into function pointers via the {@link PFNGLLOCKARRAYSEXTPROC#allocate(PFNGLLOCKARRAYSEXTPROC.Function, Arena)}
    /// method. See the documentation in the {@link PFNGLLOCKARRAYSEXTPROC#allocate(PFNGLLOCKARRAYSEXTPROC.Function, Arena)} method
    /// for more details.
    public interface Function {

        /**
         * Called from native code with first and count in that order. An exception escaping apply
         * terminates the JVM.
         */
        void apply(int first, int count);
    }
}

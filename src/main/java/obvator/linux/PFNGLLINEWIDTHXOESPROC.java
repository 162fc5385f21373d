package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Holds only static members. Every handle below comes from the one FUNC_DESC, so the Java types in
 * invoke and apply must stay in step with it.
 */
public class PFNGLLINEWIDTHXOESPROC {

    /**
     * Package-private and empty, so no code outside the package can create an instance.
     */
    PFNGLLINEWIDTHXOESPROC() {
        // Should not be called directly
    }

    /// The function pointer signature, expressed as a `FunctionDescriptor`
    private static final FunctionDescriptor FUNC_DESC = FunctionDescriptor.ofVoid(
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
    /// MemorySegment ptr = PFNGLLINEWIDTHXOESPROC.allocate(fi, arena);
    /// }
    ///
    /// In particular, the obtained function pointer will call the `apply` method in
    /// `fi`, with the same parameters and the same return value (if any). See the
    /// {@link PFNGLLINEWIDTHXOESPROC.Function} functional interface description for more information.
    ///
    /// The upcall stub stays valid as long as {@code arena} is alive.
    ///
    /// @param fi the functional interface instance that the upcall stub will wrap.
    /// @param arena the arena used to allocate the returned upcall stub
    ///
    /// @return an upcall stub, as a function pointer, that wraps the {@code fi} interface instance
    /// and allocated in the {@code arena} scope
    public static MemorySegment allocate(Function fi, Arena arena) {
        // bindTo fixes fi as the receiver of apply. Each call makes a separate stub, which must
        // not be called after arena closes.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), FUNC_DESC, arena);
    }

    /**
     * FUNC_DESC must stay declared above this field. Static fields initialise in source order, and
     * this qualified reference would otherwise see null.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class,
        "apply",
        PFNGLLINEWIDTHXOESPROC.FUNC_DESC);

    /**
     * No address is bound here, so the handle takes the target address first, giving the type
     * (MemorySegment, int)void.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLLINEWIDTHXOESPROC.FUNC_DESC);

    /// Calls the native function at the address {@code funcPtr}, which must match
    /// this function pointer type, with the given arguments.
    ///
    /// @param funcPtr the address of a native function described by this function pointer type
    /// @param width the value for the `width` parameter
    public static void invoke(MemorySegment funcPtr, int width) {
        try {
            // invokeExact needs an exact type match. Passing width as long, or assigning a result,
            // throws WrongMethodTypeException.
            DOWN_MH.invokeExact(funcPtr, width);
        } catch (Throwable ex$) {
            // Any Throwable, checked or not, is rethrown as AssertionError with the original as
            // its cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /// A functional interface representing an upcall from native code.
    ///
    /// The `apply` method in this interface is thus bound to one or more native
    /// functions described by this function pointer type.
    ///
    /// Instances of this interface can be turned into function pointers via the {@link PFNGLLINEWIDTHXOESPROC#allocate(PFNGLLINEWIDTHXOESPROC.Function, Arena)}
    /// method. See the documentation in the {@link PFNGLLINEWIDTHXOESPROC#allocate(PFNGLLINEWIDTHXOESPROC.Function, Arena)} method
    /// for more details.
    public interface Function {

        /**
         * Runs when native code calls the stub. An exception escaping here terminates the JVM, so
         * errors must be handled inside.
         */
        void apply(int width);
    }
}

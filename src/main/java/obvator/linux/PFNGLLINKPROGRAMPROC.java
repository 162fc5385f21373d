package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only holder. FUNC_DESC is the single source for both the upcall and downcall shapes.
 */
public class PFNGLLINKPROGRAMPROC {

    /**
     * Package-private and empty, so no instances are made outside the package.
     */
    PFNGLLINKPROGRAMPROC() {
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
    /// MemorySegment ptr = PFNGLLINKPROGRAMPROC.allocate(fi, arena);
    /// }
    ///
    /// In particular, the obtained function pointer will call the `apply` method in
    /// `fi`, with the same parameters and the same return value (if any). See the
    /// {@link PFNGLLINKPROGRAMPROC.Function} functional interface description for more information.
    ///
    /// The upcall stub stays valid as long as {@code arena} is alive.
    ///
    /// @param fi the functional interface instance that the upcall stub will wrap.
    /// @param arena the arena used to allocate the returned upcall stub
    ///
    /// @return an upcall stub, as a function pointer, that wraps the {@code fi} interface instance
    /// and allocated in the {@code arena} scope
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Binds fi as the receiver of apply. The returned address stays callable only while arena
        // is open, and each call allocates a fresh stub.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), FUNC_DESC, arena);
    }

    /**
     * Declared after FUNC_DESC on purpose. Static fields initialise in order, so moving FUNC_DESC
     * below would hand this call null.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class,
        "apply",
        PFNGLLINKPROGRAMPROC.FUNC_DESC);

    /**
     * With no address bound, the handle's type is (MemorySegment, int)void, the address coming
     * first.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLLINKPROGRAMPROC.FUNC_DESC);

    /// Calls the native function at the address {@code funcPtr}, which must match
    /// this function pointer type, with the given arguments.
    ///
    /// @param funcPtr the address of a native function described by this function pointer type
    /// @param program the value for the `program` parameter
    public static void invoke(MemorySegment funcPtr, int program) {
        try {
            // invokeExact checks the call-site type exactly. Changing program to long or adding a
            // cast breaks it with WrongMethodTypeException.
            DOWN_MH.invokeExact(funcPtr, program);
        } catch (Throwable ex$) {
            // Any Throwable is rethrown as AssertionError, so callers cannot catch a narrower
            // type.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /// A functional interface representing an upcall from native code.
    ///
    /// The `apply` method in this interface is thus bound to one or more native
    /// functions described by this function pointer type.
    ///
    /// Instances of this interface can be turned into function pointers via the {@link PFNGLLINKPROGRAMPROC#allocate(PFNGLLINKPROGRAMPROC.Function, Arena)}
    /// method. See the documentation in the {@link PFNGLLINKPROGRAMPROC#allocate(PFNGLLINKPROGRAMPROC.Function, Arena)} method
    /// for more details.
    public interface Function {

        /**
         * Invoked by native code. An exception that escapes apply terminates the JVM.
         */
        void apply(int program);
    }
}

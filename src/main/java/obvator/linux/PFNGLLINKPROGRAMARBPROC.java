package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Holds only static members. The single C_INT in FUNC_DESC is why invoke and apply each take
 * exactly one int after the address.
 */
public class PFNGLLINKPROGRAMARBPROC {

    /**
     * Package-private and empty, so code outside the package cannot create an instance.
     */
    PFNGLLINKPROGRAMARBPROC() {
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
    /// MemorySegment ptr = PFNGLLINKPROGRAMARBPROC.allocate(fi, arena);
    /// }
    ///
    /// In particular, the obtained function pointer will call the `apply` method in
    /// `fi`, with the same parameters and the same return value (if any). See the
    /// {@link PFNGLLINKPROGRAMARBPROC.Function} functional interface description for more information.
    ///
    /// The upcall stub stays valid as long as {@code arena} is alive.
    ///
    /// @param fi the functional interface instance that the upcall stub will wrap.
    /// @param arena the arena used to allocate the returned upcall stub
    ///
    /// @return an upcall stub, as a function pointer, that wraps the {@code fi} interface instance
    /// and allocated in the {@code arena} scope
    public static MemorySegment allocate(Function fi, Arena arena) {
        // bindTo makes fi the receiver. Every call yields a new stub, tied to arena's lifetime
        // rather than to fi.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), FUNC_DESC, arena);
    }

    /**
     * FUNC_DESC must be declared above this field. Static initialisers run top to bottom, and this
     * reference would otherwise read null.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class,
        "apply",
        PFNGLLINKPROGRAMARBPROC.FUNC_DESC);

    /**
     * An unbound downcall takes the function address as an extra leading argument: (MemorySegment,
     * int)void.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLLINKPROGRAMARBPROC.FUNC_DESC);

    /// Calls the native function at the address {@code funcPtr}, which must match
    /// this function pointer type, with the given arguments.
    ///
    /// @param funcPtr the address of a native function described by this function pointer type
    /// @param programObj the value for the `programObj` parameter
    public static void invoke(MemorySegment funcPtr, int programObj) {
        try {
            // The static types here must match DOWN_MH exactly, or invokeExact throws
            // WrongMethodTypeException at run time.
            DOWN_MH.invokeExact(funcPtr, programObj);
        } catch (Throwable ex$) {
            // Every failure, including unchecked ones, surfaces as AssertionError wrapping the
            // cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /// A functional interface representing an upcall from native code.
    ///
    /// The `apply` method in this interface is thus bound to one or more native
    /// functions described by this function pointer type.
    ///
    /// Instances of this interface can be turned into function pointers via the {@link PFNGLLINKPROGRAMARBPROC#allocate(PFNGLLINKPROGRAMARBPROC.Function, Arena)}
    /// method. See the documentation in the {@link PFNGLLINKPROGRAMARBPROC#allocate(PFNGLLINKPROGRAMARBPROC.Function, Arena)} method
    /// for more details.
    public interface Function {

        /**
         * Called from native code through the stub. An uncaught exception here terminates the JVM.
         */
        void apply(int programObj);
    }
}

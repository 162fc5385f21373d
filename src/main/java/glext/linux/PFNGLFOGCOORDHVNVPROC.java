package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binds a void C function pointer taking a const GLhalfNV pointer.
 */
public class PFNGLFOGCOORDHVNVPROC {
    PFNGLFOGCOORDHVNVPROC(){
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*)(const GLhalfNV *)
     * }
     */
    public static interface Function {
        /**
         * fog carries only an address; the pointee is 16-bit GLhalfNV data.
         */
        void apply(java.lang.foreign.MemorySegment fog);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // An exception escaping fi inside the upcall terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invokes the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,java.lang.foreign.MemorySegment fog) {
        try {
            // fog's memory must stay valid until the call returns.
            DOWN_MH.invokeExact(funcPtr, fog);
        } catch (Throwable ex$) {
            // invokeExact declares Throwable, so failures are rethrown here unchecked.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}

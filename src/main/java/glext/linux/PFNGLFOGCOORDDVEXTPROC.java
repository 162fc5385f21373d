package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binds a void C function pointer taking a const GLdouble pointer.
 */
public class PFNGLFOGCOORDDVEXTPROC {
    PFNGLFOGCOORDDVEXTPROC(){
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*)(const GLdouble *)
     * }
     */
    public static interface Function {
        /**
         * coord carries only an address; the callee reads GLdouble data through it.
         */
        void apply(java.lang.foreign.MemorySegment coord);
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
        // Native code must not call the returned stub address after arena closes.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invokes the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,java.lang.foreign.MemorySegment coord) {
        try {
            // The caller must keep coord's memory alive and holding a GLdouble until this returns.
            DOWN_MH.invokeExact(funcPtr, coord);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}

package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binds a void C function pointer taking a const GLdouble pointer.
 */
public class PFNGLFOGCOORDDVPROC {
    PFNGLFOGCOORDDVPROC(){
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*)(const GLdouble *)
     * }
     */
    public static interface Function {
        void apply(java.lang.foreign.MemorySegment coord);
    }

    /**
     * Must precede UP_MH and DOWN_MH in source, as static initializers run top to bottom.
     */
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
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invokes the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,java.lang.foreign.MemorySegment coord) {
        try {
            // Pointer arguments pass only the address; no length or bounds travel to native code.
            DOWN_MH.invokeExact(funcPtr, coord);
        } catch (Throwable ex$) {
            // invokeExact declares Throwable, so failures are rethrown here unchecked.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}

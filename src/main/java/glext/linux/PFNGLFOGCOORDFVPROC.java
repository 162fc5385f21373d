package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binds a void C function pointer taking a const GLfloat pointer.
 */
public class PFNGLFOGCOORDFVPROC {
    PFNGLFOGCOORDFVPROC(){
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*)(const GLfloat *)
     * }
     */
    public static interface Function {
        void apply(java.lang.foreign.MemorySegment coord);
    }

    /**
     * Declared before UP_MH and DOWN_MH, which read it during class initialization.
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
        // bindTo fixes fi as the receiver of apply; the stub lives as long as arena.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invokes the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,java.lang.foreign.MemorySegment coord) {
        try {
            DOWN_MH.invokeExact(funcPtr, coord);
        } catch (Throwable ex$) {
            // invokeExact declares Throwable, so every failure, including a NULL funcPtr, is
            // rethrown unchecked.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}

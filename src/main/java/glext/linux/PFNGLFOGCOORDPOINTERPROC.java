package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binds a void C function pointer taking a GLenum type, a GLsizei stride and a const void pointer.
 */
public class PFNGLFOGCOORDPOINTERPROC {
    PFNGLFOGCOORDPOINTERPROC(){
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*)(GLenum, GLsizei, const void *)
     * }
     */
    public static interface Function {
        /**
         * type is a GLenum, which is unsigned in C; values above Integer.MAX_VALUE appear negative
         * here.
         */
        void apply(int type, int stride, java.lang.foreign.MemorySegment pointer);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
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
    public static void invoke(MemorySegment funcPtr,int type,int stride,java.lang.foreign.MemorySegment pointer) {
        try {
            // Only pointer's address is passed; the caller keeps the memory alive and large
            // enough.
            DOWN_MH.invokeExact(funcPtr, type, stride, pointer);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}

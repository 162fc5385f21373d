package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binds a void C function pointer with the signature GLenum, GLint, const void **, GLint.
 */
public class PFNGLFOGCOORDPOINTERLISTIBMPROC {
    PFNGLFOGCOORDPOINTERLISTIBMPROC(){
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*)(GLenum, GLint, const void **, GLint)
     * }
     */
    public static interface Function {
        /**
         * pointer holds the address of a pointer (const void **), not the address of the data
         * itself.
         */
        void apply(int type, int stride, java.lang.foreign.MemorySegment pointer, int ptrstride);
    }

    /**
     * Three ints surround the address, so reordering type, stride and ptrstride raises no error.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER,
        glext_h.C_INT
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
    public static void invoke(MemorySegment funcPtr,int type,int stride,java.lang.foreign.MemorySegment pointer,int ptrstride) {
        try {
            // A NULL funcPtr is rejected and rethrown below as AssertionError.
            DOWN_MH.invokeExact(funcPtr, type, stride, pointer, ptrstride);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}

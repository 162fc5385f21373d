package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binds a void C function pointer taking a GLint count and a const GLfloat pointer.
 */
public class PFNGLFOGFUNCSGISPROC {
    PFNGLFOGFUNCSGISPROC(){
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*)(GLint, const GLfloat *)
     * }
     */
    public static interface Function {
        /**
         * points carries no length of its own; n is the only size passed alongside it.
         */
        void apply(int n, java.lang.foreign.MemorySegment points);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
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
        // The stub can be called only while arena is open.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invokes the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int n,java.lang.foreign.MemorySegment points) {
        try {
            DOWN_MH.invokeExact(funcPtr, n, points);
        } catch (Throwable ex$) {
            // invokeExact declares Throwable, so failures are rethrown here unchecked.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}

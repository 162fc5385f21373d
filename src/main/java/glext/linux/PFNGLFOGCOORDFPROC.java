package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binds a void C function pointer taking one GLfloat.
 */
public class PFNGLFOGCOORDFPROC {
    PFNGLFOGCOORDFPROC(){
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*)(GLfloat)
     * }
     */
    public static interface Function {
        void apply(float coord);
    }

    /**
     * Must stay above UP_MH and DOWN_MH, since static fields initialize in textual order.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_FLOAT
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
        // An exception thrown by fi inside the upcall terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invokes the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,float coord) {
        try {
            // invokeExact needs exactly (MemorySegment, float); a double argument would fail at
            // runtime.
            DOWN_MH.invokeExact(funcPtr, coord);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}

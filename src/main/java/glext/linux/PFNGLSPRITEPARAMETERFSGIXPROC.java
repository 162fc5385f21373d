package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;

public class PFNGLSPRITEPARAMETERFSGIXPROC {

    PFNGLSPRITEPARAMETERFSGIXPROC() {
        // Should not be called directly
    }

    /**
     * Carriers must match invoke and apply exactly, int then float; invokeExact rejects any other
     * argument types.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC =
        java.lang.foreign.FunctionDescriptor.ofVoid(
            glext_h.C_INT,
            glext_h.C_FLOAT
        );

    /**
     * {@snippet lang=c :
     * void (*PFNGLSPRITEPARAMETERFSGIXPROC)(GLenum pname, GLfloat param)
     * }
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * The handle is built once per class; each allocate call only binds a receiver to it.
     */
    private static final java.lang.invoke.MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // fi becomes the bound receiver; native code must not call the stub once arena is closed.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int pname, float param) {
        try {
            DOWN$MH.invokeExact(funcPtr, pname, param);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {

        void apply(int pname, float param);
    }
}

package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEXATTRIBPARAMETERIAMDPROC {

    /**
     * Only static members are used; the class holds no state.
     */
    PFNGLVERTEXATTRIBPARAMETERIAMDPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * bindTo(fi) in allocate fixes the receiver, so this handle takes the Function as its first
     * argument, ahead of the three ints.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLVERTEXATTRIBPARAMETERIAMDPROC.Function.class, "apply", $DESC);

    /// {@snippet :
    /// void (*PFNGLVERTEXATTRIBPARAMETERIAMDPROC)(GLuint index, GLenum pname, GLint param);
    /// }
    public interface Function {

        /**
         * index is a GLuint held in a signed int: 0xFFFFFFFF arrives as -1. Read it with
         * Integer.toUnsignedLong.
         */
        void apply(int index, int pname, int param);
    }

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLVERTEXATTRIBPARAMETERIAMDPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int index, int pname, int param) {
        try {
            DOWN$MH.invokeExact(funcPtr, index, pname, param);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}

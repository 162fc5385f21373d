/*
 * Binds a native void function taking an int count and a pointer to surfaces, both as a downcall
 * through a given function pointer and as an upcall stub around a Java Function.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVDPAUUNMAPSURFACESNVPROC {

    PFNGLVDPAUUNMAPSURFACESNVPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Closing arena frees the stub, so native code must not keep using its address after the
     * arena's life ends.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * {@snippet lang=c :
     * void PFNGLVDPAUUNMAPSURFACESNVPROC(GLsizei numSurface, const GLvdpauSurfaceNV *surfaces)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int numSurface, MemorySegment surfaces) {
        // Only the address of surfaces reaches native code; numSurface tells the callee how many
        // elements to read, so a count of 3 needs a segment holding at least three entries.
        try {
            DOWN_MH.invokeExact(funcPtr, numSurface, surfaces);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * void PFNGLVDPAUUNMAPSURFACESNVPROC(GLsizei numSurface, const GLvdpauSurfaceNV *surfaces)
     * }
     */
    public interface Function {

        void apply(int numSurface, MemorySegment surfaces);
    }
}

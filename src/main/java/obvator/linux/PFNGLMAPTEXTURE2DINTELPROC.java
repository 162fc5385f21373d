package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void *(APIENTRYP *PFNGLMAPTEXTURE2DINTELPROC)(GLuint texture, GLint level, GLbitfield access, GLint *stride, GLenum *layout)
 * }
 */
public class PFNGLMAPTEXTURE2DINTELPROC {

    /**
     * No instance state exists; every member is static and used through the class name.
     */
    PFNGLMAPTEXTURE2DINTELPROC() {
    }

    /**
     * After the return layout, entries follow the C parameter order. GLuint, GLint and GLbitfield
     * all travel as a 32-bit C_INT, so a GLuint of 0x80000000 reads in Java as -2147483648.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.of(
        obvator_h.C_POINTER,
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER,
        obvator_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * This must stay below DESC. Static fields initialise in textual order, so DESC would still be
     * null at this point otherwise.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLMAPTEXTURE2DINTELPROC.DESC);

    /**
     * Allocates a new upcall stub.
     *
     * @param fi the instance implementing this function pointer.
     * @param arena the arena used to allocate this stub.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMAPTEXTURE2DINTELPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static MemorySegment invoke(MemorySegment funcPtr, int texture, int level, int access, MemorySegment stride, MemorySegment layout) {
        try {
            // The cast is required because invokeExact matches the call-site type exactly, return
            // type included. stride and layout are written by the callee, so each needs at least 4
            // writable bytes.
            return (MemorySegment)DOWN_MH.invokeExact(funcPtr, texture, level, access, stride, layout);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The {@code PFNGLMAPTEXTURE2DINTELPROC} upcall stub signature.
     */
    public interface Function {

        MemorySegment apply(int texture, int level, int access, MemorySegment stride, MemorySegment layout);
    }
}

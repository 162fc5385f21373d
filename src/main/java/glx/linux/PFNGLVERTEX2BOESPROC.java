/*
 * Binds a native void function taking two byte arguments, both for downcalls through a function
 * pointer and as an upcall stub wrapping a Java Function.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEX2BOESPROC {

    PFNGLVERTEX2BOESPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_CHAR,
        glx_h.C_CHAR
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * Takes no fixed address; the target comes as the leading MemorySegment argument, so one
     * handle serves any pointer to this signature.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX2BOESPROC(GLbyte x, GLbyte y)
     * }
     */
    public static void invoke(MemorySegment funcPtr,byte x, byte y) {
        try {
            // Bytes pass by value in order, so invoke(fp, (byte) 1, (byte) 2) hands native code x
            // = 1 and y = 2.
            DOWN_MH.invokeExact(funcPtr, x, y);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX2BOESPROC(GLbyte x, GLbyte y)
     * }
     */
    public interface Function {

        void apply(byte x, byte y);
    }
}

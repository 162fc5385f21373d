/*
 * Binds a native void function taking three byte arguments, both for calls through a function
 * pointer and as an upcall stub around a Java Function.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEX3BOESPROC {

    PFNGLVERTEX3BOESPROC() {
        // Should not be called directly
    }

    /**
     * Three entries in x, y, z order, matching invoke's parameters after funcPtr; changing one
     * without the other makes invokeExact throw, which surfaces as an AssertionError.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_CHAR,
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

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX3BOESPROC(GLbyte x, GLbyte y, GLbyte z)
     * }
     */
    public static void invoke(MemorySegment funcPtr,byte x, byte y, byte z) {
        try {
            // invoke(fp, (byte) 1, (byte) 2, (byte) 3) reaches native code as x = 1, y = 2, z = 3.
            DOWN_MH.invokeExact(funcPtr, x, y, z);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX3BOESPROC(GLbyte x, GLbyte y, GLbyte z)
     * }
     */
    public interface Function {

        void apply(byte x, byte y, byte z);
    }
}
